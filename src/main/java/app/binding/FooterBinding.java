/*
 * Inflates the footer layout, optionally adds it to the given parent, and binds its footer text,
 * separator frame and promotion footnote views. The image child must exist for inflate to succeed,
 * though only its presence is checked and no field keeps it.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlebex.R;
import com.zenlebex.widget.B4FTextView;

public final class FooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final B4FTextView footer;

  /**
   * Same B4FTextView as footer; the constructor fills both from one argument.
   */
  public final B4FTextView footnotesText;

  public final FrameLayout footerSeparator;

  public final B4FTextView promotionFootnote;

  public FooterBinding(LinearLayout rootView, B4FTextView footer,
      FrameLayout footerSeparator, B4FTextView promotionFootnote) {
    this.rootView = rootView;
    this.footer = footer;
    this.footnotesText = footer;
    this.footerSeparator = footerSeparator;
    this.promotionFootnote = promotionFootnote;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, then added by hand when attachToParent is true. The
    // parent's addView places it after its existing children.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // The lookups run after any attach. A missing child therefore throws while root may already be
    // inside parent.
    int id;
    missingId: {
      id = R.id.footer;
      B4FTextView footer = (B4FTextView) ViewBindings.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerSeparator;
      FrameLayout footerSeparator = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (footerSeparator == null) {
        break missingId;
      }

      // Checked between the separator and the footnote. A missing image stops the search before
      // promotionFootnote is looked up.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.promotionFootnote;
      B4FTextView promotionFootnote = (B4FTextView) ViewBindings.findChildViewById(root, id);
      if (promotionFootnote == null) {
        break missingId;
      }

      return new FooterBinding((LinearLayout) root, footer, footerSeparator, promotionFootnote);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
