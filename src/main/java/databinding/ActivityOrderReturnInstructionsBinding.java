/*
 * Inflates or binds the return-instructions layout and keeps its views in final fields. inflate
 * builds the tree without attaching it, adds it to the parent if asked, and hands it to bind. bind
 * looks up the toolbar include, the RecyclerView and the card, all directly from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ActivityOrderReturnInstructionsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout main;

  public final ToolbarBinding toolbarLayout;

  public final RecyclerView rvReturnDoc;

  public final MaterialCardView cardBackTo;

  public ActivityOrderReturnInstructionsBinding(
      CoordinatorLayout rootView,
      CoordinatorLayout main,
      ToolbarBinding toolbarLayout,
      RecyclerView rvReturnDoc,
      MaterialCardView cardBackTo) {
    this.rootView = rootView;
    this.main = main;
    this.toolbarLayout = toolbarLayout;
    this.rvReturnDoc = rvReturnDoc;
    this.cardBackTo = cardBackTo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityOrderReturnInstructionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderReturnInstructionsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the tree, so bind receives the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_order_return_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOrderReturnInstructionsBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      // main is the root itself cast to CoordinatorLayout, so main and rootView name the same
      // view. A root of another type throws a ClassCastException here, before any lookup runs.
      CoordinatorLayout main = (CoordinatorLayout) rootView;
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.rvReturnDoc;
      RecyclerView rvReturnDoc = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReturnDoc == null) {
        break missingId;
      }

      id = R.id.cardBackTo;
      MaterialCardView cardBackTo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackTo == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same object as main.
      return new ActivityOrderReturnInstructionsBinding((CoordinatorLayout) rootView, main, toolbarLayout, rvReturnDoc, cardBackTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
