/*
 * Wraps a layout whose root is itself a MaterialToolbar. When built by bind, rootView, toolbar,
 * toolbarVToolbar and toolbarActionbar all refer to one object.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
  public final MaterialToolbar rootView;

  public final MaterialToolbar toolbar;

  public final MaterialToolbar toolbarVToolbar;

  public final MaterialToolbar toolbarActionbar;

  public ToolbarBinding(MaterialToolbar rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarVToolbar = toolbar;
    this.toolbarActionbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Casts without any child lookup; a view that is not a MaterialToolbar throws
   * ClassCastException.
   */
  public static ToolbarBinding bind(View rootView) {
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new ToolbarBinding(toolbar, toolbar);
  }
}
