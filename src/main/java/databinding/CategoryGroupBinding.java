/*
 * Holds the views of a category group row: a LinearLayout root, a circular image and a name
 * TextView. It is built only through its constructor, from found views, and getRoot returns the
 * LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zenlebex.ui.common.views.CircularImageView;

public final class CategoryGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CircularImageView categoryImage;

  public final TextView categoryName;

  public CategoryGroupBinding(
      LinearLayout rootView,
      CircularImageView categoryImage,
      TextView categoryName) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
