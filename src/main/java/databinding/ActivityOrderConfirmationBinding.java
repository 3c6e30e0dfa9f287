/*
 * Inflates or binds the order-confirmation layout and keeps its views in final fields. inflate
 * creates the view tree and passes it to bind. bind finds every view by id, walking into the
 * nested container where each one lives, and builds the binding only when all of them are found,
 * throwing otherwise. getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ActivityOrderConfirmationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final LinearLayout llContent;

  public final TextView promoteExtendTitle;

  public final TextView txtLegalText;

  public final ImageView adBanner;

  public final MaterialCardView cvRequestPushNotifications;

  public final MaterialButton btnOpenNotificationSettings;

  public final WebView webView;

  public ActivityOrderConfirmationBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      LinearLayout llContent,
      TextView promoteExtendTitle,
      TextView txtLegalText,
      ImageView adBanner,
      MaterialCardView cvRequestPushNotifications,
      MaterialButton btnOpenNotificationSettings,
      WebView webView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.llContent = llContent;
    this.promoteExtendTitle = promoteExtendTitle;
    this.txtLegalText = txtLegalText;
    this.adBanner = adBanner;
    this.cvRequestPushNotifications = cvRequestPushNotifications;
    this.btnOpenNotificationSettings = btnOpenNotificationSettings;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached.
   */
  public static ActivityOrderConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderConfirmationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens below, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOrderConfirmationBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // This is a labelled block: each failed lookup breaks out with id still set to the view it
    // looked for, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its views are wrapped in their own binding.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.promoteExtendTitle;
      // This view is searched inside llContent, not the root, so it must sit under that container.
      // txtLegalText, adBanner, the card and webView are searched there as well.
      TextView promoteExtendTitle = (TextView) ViewBindings.findChildViewById(llContent, id);
      if (promoteExtendTitle == null) {
        break missingId;
      }

      id = R.id.txtLegalText;
      TextView txtLegalText = (TextView) ViewBindings.findChildViewById(llContent, id);
      if (txtLegalText == null) {
        break missingId;
      }

      id = R.id.adBanner;
      ImageView adBanner = (ImageView) ViewBindings.findChildViewById(llContent, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.cvRequestPushNotifications;
      MaterialCardView cvRequestPushNotifications = (MaterialCardView) ViewBindings.findChildViewById(llContent, id);
      if (cvRequestPushNotifications == null) {
        break missingId;
      }

      id = R.id.btnOpenNotificationSettings;
      // The button is looked up within the card, one level deeper.
      MaterialButton btnOpenNotificationSettings = (MaterialButton) ViewBindings.findChildViewById(cvRequestPushNotifications, id);
      if (btnOpenNotificationSettings == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(llContent, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws a ClassCastException.
      return new ActivityOrderConfirmationBinding((LinearLayout) rootView, 
          toolbarLayout,
          llContent,
          promoteExtendTitle,
          txtLegalText,
          adBanner,
          cvRequestPushNotifications,
          btnOpenNotificationSettings,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
