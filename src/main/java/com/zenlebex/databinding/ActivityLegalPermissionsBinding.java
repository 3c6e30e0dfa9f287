/*
 * Gives typed access to the legal-permissions screen: a toolbar include, the RecyclerView listing
 * the permissions, and a card with two MaterialButtons, all under a LinearLayout root. Both
 * inflate overloads end in bind, which resolves each child by id, binds the toolbar include to its
 * own ToolbarBinding and passes everything to the constructor, which just stores it. Screen code
 * works through these public final fields, with getRoot handing out the root view. bind either
 * returns a fully populated binding or throws, naming the view it could not find.
 */
package com.zenlebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ActivityLegalPermissionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final RecyclerView permissionsRecyclerView;

  public final MaterialCardView cardLegalPermissionButtons;

  public final MaterialButton btnAcceptPermissions;

  public final MaterialButton btnActivateAndAcceptAllPermissions;

  public ActivityLegalPermissionsBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      RecyclerView permissionsRecyclerView,
      MaterialCardView cardLegalPermissionButtons,
      MaterialButton btnAcceptPermissions,
      MaterialButton btnActivateAndAcceptAllPermissions) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.permissionsRecyclerView = permissionsRecyclerView;
    this.cardLegalPermissionButtons = cardLegalPermissionButtons;
    this.btnAcceptPermissions = btnAcceptPermissions;
    this.btnActivateAndAcceptAllPermissions = btnActivateAndAcceptAllPermissions;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityLegalPermissionsBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent to supply layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityLegalPermissionsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for the parent's type
    // without attaching, so root, not parent, reaches bind; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_legal_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLegalPermissionsBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // A null lookup jumps past the return below with id naming the missing view, and the remaining
    // lookups are skipped. The buttons are searched from rootView, so they may sit anywhere
    // beneath it, including inside cardLegalPermissionButtons.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.permissionsRecyclerView;
      RecyclerView permissionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (permissionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardLegalPermissionButtons;
      MaterialCardView cardLegalPermissionButtons = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLegalPermissionButtons == null) {
        break missingId;
      }

      id = R.id.btnAcceptPermissions;
      MaterialButton btnAcceptPermissions = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPermissions == null) {
        break missingId;
      }

      id = R.id.btnActivateAndAcceptAllPermissions;
      MaterialButton btnActivateAndAcceptAllPermissions = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActivateAndAcceptAllPermissions == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a LinearLayout.
      return new ActivityLegalPermissionsBinding((LinearLayout) rootView, 
          toolbarLayout,
          permissionsRecyclerView,
          cardLegalPermissionButtons,
          btnAcceptPermissions,
          btnActivateAndAcceptAllPermissions);
    }
    // Reached only through a break; the name of the id left by the failed lookup goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
