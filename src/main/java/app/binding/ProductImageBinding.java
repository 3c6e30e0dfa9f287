/*
 * Holds the views of an image viewer under a ConstraintLayout: a ViewPager named pager, a
 * TabLayout named indicator and a close button. The constructor only stores them, and getRoot
 * returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ProductImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ViewPager pager;

  public final ImageButton imgClose;

  public final TabLayout indicator;

  public ProductImageBinding(
      ConstraintLayout rootView,
      ViewPager pager,
      ImageButton imgClose,
      TabLayout indicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.imgClose = imgClose;
    this.indicator = indicator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
