/*
 * Inflates or binds the web-URL intercept layout: a toolbar include, an error area with its text
 * and retry button, and a WebView. bind looks up each one under the root in turn and throws a
 * NullPointerException when a view is absent. getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class FragmentWeburlInterceptBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final LinearLayout errorView;

  public final TextView errorText;

  public final MaterialButton btnRetry;

  public final WebView webView;

  public FragmentWeburlInterceptBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      LinearLayout errorView,
      TextView errorText,
      MaterialButton btnRetry,
      WebView webView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.errorView = errorView;
    this.errorText = errorText;
    this.btnRetry = btnRetry;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentWeburlInterceptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWeburlInterceptBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater leaves the tree unattached, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_weburl_intercept, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWeburlInterceptBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);
      id = R.id.errorView;
      // The generic lookup takes its type from each variable, so no cast appears. A view of
      // another class would still throw a ClassCastException at this assignment.
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.errorText;
      // errorText and btnRetry are searched from the root, not from errorView, so they only need
      // to sit somewhere below the root.
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentWeburlInterceptBinding((LinearLayout) rootView, toolbarLayout, errorView, errorText, btnRetry, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
