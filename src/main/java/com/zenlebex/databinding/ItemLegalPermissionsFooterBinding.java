/*
 * Gives typed access to the legal-permissions footer: a terms-of-use button and a
 * privacy-statement button under a LinearLayout root. inflate builds it from
 * item_legal_permissions_footer and passes the root to bind, which finds both buttons by id and
 * constructs the binding.
 */
package com.zenlebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class ItemLegalPermissionsFooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnTermsOfUse;

  public final MaterialButton btnPrivacyStatement;

  public ItemLegalPermissionsFooterBinding(
      LinearLayout rootView,
      MaterialButton btnTermsOfUse,
      MaterialButton btnPrivacyStatement) {
    this.rootView = rootView;
    this.btnTermsOfUse = btnTermsOfUse;
    this.btnPrivacyStatement = btnPrivacyStatement;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemLegalPermissionsFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLegalPermissionsFooterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so the returned view is the root itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_legal_permissions_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLegalPermissionsFooterBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // btnTermsOfUse is looked up first, so when both buttons are missing the exception names
    // btnTermsOfUse.
    missingId: {
      id = R.id.btnTermsOfUse;
      MaterialButton btnTermsOfUse = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      id = R.id.btnPrivacyStatement;
      MaterialButton btnPrivacyStatement = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyStatement == null) {
        break missingId;
      }

      // Succeeds only with both buttons found and a LinearLayout root; any other root type throws
      // ClassCastException.
      return new ItemLegalPermissionsFooterBinding((LinearLayout) rootView, btnTermsOfUse, btnPrivacyStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
