/*
 * Builds typed access to the local basket screen under a CoordinatorLayout root: a RecyclerView, a
 * nested status binding, a bottom welcome layout and a welcome container. inflate creates the
 * fragment_local_basket layout and passes its root to bind. bind looks up the four children by id,
 * binds the status layout as its own binding, and calls the constructor. The first missing view
 * raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class FragmentLocalBasketBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final StatusBinding stateLayout;

  public final LinearLayout llBottomWelcome;

  public final FrameLayout welcomeContainer;

  public FragmentLocalBasketBinding(
      CoordinatorLayout rootView,
      RecyclerView recyclerView,
      StatusBinding stateLayout,
      LinearLayout llBottomWelcome,
      FrameLayout welcomeContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.llBottomWelcome = llBottomWelcome;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLocalBasketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets it supply layout params; with attachToParent
   * true, parent must be non-null for addView.
   */
  public static FragmentLocalBasketBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLocalBasketBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.stateLayout;
      // The status layout is found as a plain View and then bound by StatusBinding.bind, which
      // gives access to its own children.
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      StatusBinding stateLayout = StatusBinding.bind(stateLayoutView);
      id = R.id.llBottomWelcome;
      LinearLayout llBottomWelcome = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWelcome == null) {
        break missingId;
      }
      id = R.id.welcomeContainer;
      FrameLayout welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four lookups pass; any other root
      // type throws ClassCastException.
      return new FragmentLocalBasketBinding((CoordinatorLayout) rootView, recyclerView, stateLayout, llBottomWelcome, welcomeContainer);
    }
    // For example, with welcomeContainer absent, id still holds R.id.welcomeContainer here, and
    // its full resource name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
