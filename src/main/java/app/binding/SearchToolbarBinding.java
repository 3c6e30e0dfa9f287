/*
 * Holds a MaterialToolbar root and an EditText, built only through its constructor; getRoot
 * returns the toolbar itself.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.appbar.MaterialToolbar;

public final class SearchToolbarBinding implements ViewBinding {
  public final MaterialToolbar rootView;

  /**
   * Stores the constructor's input argument under this field name.
   */
  public final EditText searchProducts;

  public SearchToolbarBinding(MaterialToolbar rootView, EditText input) {
    this.rootView = rootView;
    this.searchProducts = input;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
