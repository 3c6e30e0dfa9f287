/*
 * Wraps a section made of a title above a RecyclerView, so a caller can set the heading and attach
 * an adapter to the list through fields. bind finds the title and then the list inside an already
 * inflated LinearLayout root, and throws on the first one that is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class ItemCategoryStorefrontBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView title;

  public final RecyclerView recyclerView;

  public ItemCategoryStorefrontBinding(
      LinearLayout rootView,
      TextView title,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemCategoryStorefrontBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // findChildViewById searches the root's descendants and not the root itself, so a title or
    // list placed outside this root in the layout counts as missing.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemCategoryStorefrontBinding((LinearLayout) rootView, title, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
