/*
 * Bundles a LinearLayout root with an ImageView and two TextViews for a title and a message; all
 * four come in through the constructor and are kept in public final fields, with getRoot returning
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class GenericLogRegBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgIcon;

  public final TextView txtMessage;

  public final TextView txtTitle;

  public GenericLogRegBinding(
      LinearLayout rootView,
      ImageView imgIcon,
      TextView txtMessage,
      TextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
