/*
 * Groups the views of one permission option under a LinearLayout: a nested header binding, a
 * description text and a RecyclerView of legal links. The constructor stores them without checks,
 * and getRoot returns that layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LegalPermissionOptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Binding of the included header layout; reach the header's own views through this object's
   * fields.
   */
  public final PermissionItemBinding header;

  public final RecyclerView optionLegalLinks;

  public final TextView permissionDescription;

  public LegalPermissionOptionBinding(
      LinearLayout rootView,
      PermissionItemBinding header,
      RecyclerView optionLegalLinks,
      TextView permissionDescription) {
    this.rootView = rootView;
    this.header = header;
    this.optionLegalLinks = optionLegalLinks;
    this.permissionDescription = permissionDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
