/*
 * Wraps the legal-permissions header layout, which exposes only its LinearLayout root: inflate
 * builds item_legal_permissions_header, and bind wraps the result without any child lookups.
 */
package com.zenlebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class ItemLegalPermissionsHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ItemLegalPermissionsHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemLegalPermissionsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLegalPermissionsHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_legal_permissions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLegalPermissionsHeaderBinding bind(View rootView) {
    // With no children to resolve, a null root is the only case checked, and a root that is not a
    // LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemLegalPermissionsHeaderBinding((LinearLayout) rootView);
  }
}
