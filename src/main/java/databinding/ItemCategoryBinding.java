/*
 * Wraps a LinearLayout row made of a category image and its label. bind takes an inflated root,
 * finds both children by id and builds the binding. If either child is absent it throws a
 * NullPointerException naming the first absent id, so the layout and this class must keep the same
 * ids.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class ItemCategoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgCategory;

  public final TextView txtCategory;

  public ItemCategoryBinding(LinearLayout rootView, ImageView imgCategory, TextView txtCategory) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.txtCategory = txtCategory;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemCategoryBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.imgCategory;
      ImageView imgCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ItemCategoryBinding((LinearLayout) rootView, imgCategory, txtCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
