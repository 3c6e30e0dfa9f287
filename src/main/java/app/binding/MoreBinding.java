/*
 * Holds the views of a menu-style screen under one LinearLayout. These are text entries for
 * account, orders, settings, help, legal, imprint and friend invitations, a profile e-mail line
 * and an app version label. It also holds a card with bestFriends level and score texts, a welcome
 * container, a logo and an included toolbar binding. The constructor sets every field once, and
 * getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class MoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView account;

  public final TextView appVersion;

  public final ImageView b4fLogo;

  public final TextView bestFriendsLevel;

  public final TextView bestFriendsScore;

  /**
   * Typed as MaterialCardView, so card-specific properties can be changed through this field
   * without a cast.
   */
  public final MaterialCardView bestFriendsSummary;

  /**
   * A FrameLayout, so child views can be added to it at run time; nothing here adds any.
   */
  public final FrameLayout flWelcomeContainer;

  public final TextView help;

  public final TextView imprint;

  public final TextView inviteFriend;

  public final TextView legal;

  public final TextView orders;

  public final TextView profileEmail;

  public final TextView settings;

  /**
   * Binding of the included toolbar layout; the toolbar's own views are reached through its
   * fields.
   */
  public final ToolbarBinding toolbarLayout;

  public final View topDivider;

  public MoreBinding(
      LinearLayout rootView,
      TextView account,
      TextView appVersion,
      ImageView b4fLogo,
      TextView bestFriendsLevel,
      TextView bestFriendsScore,
      MaterialCardView bestFriendsSummary,
      FrameLayout flWelcomeContainer,
      TextView help,
      TextView imprint,
      TextView inviteFriend,
      TextView legal,
      TextView orders,
      TextView profileEmail,
      TextView settings,
      ToolbarBinding toolbarLayout,
      View topDivider) {
    this.rootView = rootView;
    this.account = account;
    this.appVersion = appVersion;
    this.b4fLogo = b4fLogo;
    this.bestFriendsLevel = bestFriendsLevel;
    this.bestFriendsScore = bestFriendsScore;
    this.bestFriendsSummary = bestFriendsSummary;
    this.flWelcomeContainer = flWelcomeContainer;
    this.help = help;
    this.imprint = imprint;
    this.inviteFriend = inviteFriend;
    this.legal = legal;
    this.orders = orders;
    this.profileEmail = profileEmail;
    this.settings = settings;
    this.toolbarLayout = toolbarLayout;
    this.topDivider = topDivider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
