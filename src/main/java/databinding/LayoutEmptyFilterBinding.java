/*
 * Wraps an empty-result view with a message text and a clear-filter button, and can either inflate
 * that layout or bind an existing copy of it. Both inflate overloads end in bind. bind requires
 * both children to exist under the root and the root to be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class LayoutEmptyFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView emptyFilterText;

  public final MaterialButton buttonClearFilter;

  public LayoutEmptyFilterBinding(
      LinearLayout rootView,
      TextView emptyFilterText,
      MaterialButton buttonClearFilter) {
    this.rootView = rootView;
    this.emptyFilterText = emptyFilterText;
    this.buttonClearFilter = buttonClearFilter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutEmptyFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. When a parent is given, it is used to
   * produce the root's layout params before the optional addView.
   */
  public static LayoutEmptyFilterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyFilterBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      // Removing or renaming either id in the layout makes every bind call throw, so this class
      // and the layout must change together.
      id = R.id.emptyFilterText;
      TextView emptyFilterText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFilterText == null) {
        break missingId;
      }
      id = R.id.buttonClearFilter;
      MaterialButton buttonClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearFilter == null) {
        break missingId;
      }

      return new LayoutEmptyFilterBinding((LinearLayout) rootView, emptyFilterText, buttonClearFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
