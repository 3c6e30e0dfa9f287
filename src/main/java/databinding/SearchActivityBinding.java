package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.SearchToolbarBinding;
import app.binding.StatusBinding;

public final class SearchActivityBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final LinearLayout welcomeMessage;

  public final StatusBinding statusBinding;

  public final SearchToolbarBinding toolbarBinding;

  public SearchActivityBinding(
      CoordinatorLayout rootView,
      RecyclerView recyclerView,
      LinearLayout welcomeMessage,
      StatusBinding statusBinding,
      SearchToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.welcomeMessage = welcomeMessage;
    this.statusBinding = statusBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
