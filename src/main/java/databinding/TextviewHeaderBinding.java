/*
 * Inflates or binds R.layout.textview_header, whose root is a single TextView. That one view is
 * exposed both as rootView and as subtitle.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenlebex.R;

public final class TextviewHeaderBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView subtitle;

  public TextviewHeaderBinding(
      TextView rootView,
      TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextviewHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true, which needs a
   * non-null parent.
   */
  public static TextviewHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup happens here, so there is no missing-view error. A root that is not a TextView
   * throws ClassCastException.
   */
  public static TextviewHeaderBinding bind(View rootView) {
    return new TextviewHeaderBinding((TextView) rootView, (TextView) rootView);
  }
}
