/*
 * Gives typed access to one permission row: a header include, a content LinearLayout holding a
 * description and a nested RecyclerView of options, and a trailing spacer view. inflate builds the
 * row from item_legal_permission, and bind resolves the children, turning the header include into
 * a PermissionItemBinding. The constructor stores the results unchanged, and getRoot returns the
 * row's LinearLayout.
 */
package com.zenlebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.PermissionItemBinding;
import com.zenlebex.R;

public final class ItemLegalPermissionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PermissionItemBinding layoutLegalPermissionHeader;

  public final LinearLayout permissionContent;

  public final TextView permissionDescription;

  public final RecyclerView permissionOptions;

  public final View lastItemSpace;

  public ItemLegalPermissionBinding(
      LinearLayout rootView,
      PermissionItemBinding layoutLegalPermissionHeader,
      LinearLayout permissionContent,
      TextView permissionDescription,
      RecyclerView permissionOptions,
      View lastItemSpace) {
    this.rootView = rootView;
    this.layoutLegalPermissionHeader = layoutLegalPermissionHeader;
    this.permissionContent = permissionContent;
    this.permissionDescription = permissionDescription;
    this.permissionOptions = permissionOptions;
    this.lastItemSpace = lastItemSpace;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemLegalPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLegalPermissionBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the row itself; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_legal_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLegalPermissionBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.layoutLegalPermissionHeader;
      View layoutLegalPermissionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegalPermissionHeaderView == null) {
        break missingId;
      }
      // The header is a nested layout, so it is held as its own PermissionItemBinding rather than
      // a raw view.
      PermissionItemBinding layoutLegalPermissionHeader = PermissionItemBinding.bind(layoutLegalPermissionHeaderView);

      id = R.id.permissionContent;
      LinearLayout permissionContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permissionDescription;
      // The description and the options list are searched from permissionContent, not the root, so
      // they must lie inside that container; this is why permissionContent is resolved before
      // them.
      TextView permissionDescription = (TextView) ViewBindings.findChildViewById(permissionContent, id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.permissionOptions;
      RecyclerView permissionOptions = (RecyclerView) ViewBindings.findChildViewById(permissionContent, id);
      if (permissionOptions == null) {
        break missingId;
      }

      id = R.id.lastItemSpace;
      // The spacer is looked up from the root again and kept as a plain View, so its type is not
      // checked.
      View lastItemSpace = ViewBindings.findChildViewById(rootView, id);
      if (lastItemSpace == null) {
        break missingId;
      }

      return new ItemLegalPermissionBinding((LinearLayout) rootView, 
          layoutLegalPermissionHeader,
          permissionContent,
          permissionDescription,
          permissionOptions,
          lastItemSpace);
    }
    // Names the id left by the failed lookup, for example the options list's id when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
