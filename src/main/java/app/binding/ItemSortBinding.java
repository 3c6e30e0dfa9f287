/*
 * Keeps references to the views of one sort-choice row, a name label and a check image. The
 * constructor only stores them, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ItemSortBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgSortCheck;

  public final TextView txtSortName;

  public ItemSortBinding(LinearLayout rootView, ImageView imgSortCheck, TextView txtSortName) {
    this.rootView = rootView;
    this.imgSortCheck = imgSortCheck;
    this.txtSortName = txtSortName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
