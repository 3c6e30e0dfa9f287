/*
 * Gathers the views of one large screen layout into public final fields, all filled by a single
 * positional constructor, with a CoordinatorLayout root that getRoot returns. The binding only
 * stores references: it makes no lookups and sets no view state. Besides plain views it holds one
 * nested ToolbarBinding, and one TextView is kept under two field names. Callers build it once and
 * then read the fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlebex.ui.common.widgets.ExpandableWebView;
import com.zenlebex.ui.components.favorites.button.FavoriteView;
import com.zenlebex.widget.B4FTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiViewLayoutBinding implements ViewBinding {

    /**
     * Fields are declared in the constructor's parameter order, with two exceptions:
     * deliveryPeriodHint has no parameter of its own, and rootLayout is declared last but passed
     * first.
     */
    public final MaterialButton actionButton;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialCardView cardView;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final TextView sizeText;
    public final TextView brandText;
    public final TextView stockText;
    public final RelativeLayout headerLayout;
    public final TextView counterText;
    public final RecyclerView itemsList;
    public final TextView emptyText;
    public final FavoriteView favoriteView;
    public final TextView shippingText;
    public final TextView deliveryText;
    /**
     * This is not a separate view. The constructor assigns it the same deliveryText argument, so a
     * change made through either field changes the one view.
     */
    public final TextView deliveryPeriodHint;
    public final ExpandableWebView descriptionWebView;
    public final LinearLayout contentLayout;
    /**
     * A second CoordinatorLayout, distinct from rootLayout; getRoot returns rootLayout, never this
     * one.
     */
    public final CoordinatorLayout secondaryRootLayout;
    public final TextView infoText;
    public final TextView noticeText;
    /**
     * pager and tabs are stored side by side, but this class does nothing to connect the TabLayout
     * to the ViewPager.
     */
    public final ViewPager pager;
    public final TabLayout tabs;
    public final RelativeLayout footerLayout;
    public final ConstraintLayout constraintLayout;
    public final ImageView logoImage;
    public final LinearLayout actionsLayout;
    public final FrameLayout frameLayout;
    public final ImageView iconImage;
    public final ConstraintLayout secondaryConstraintLayout;
    public final FloatingActionButton fab;
    public final ProgressBar secondaryLoadingBar;
    /**
     * brandedLabel and brandedValueText use the B4FTextView type, while captionText and valueText
     * beside them are plain TextViews. Code that needs the branded type must go through these two
     * fields.
     */
    public final B4FTextView brandedLabel;
    public final TextView captionText;
    public final B4FTextView brandedValueText;
    public final TextView valueText;
    public final NestedScrollView scrollView;
    public final ImageButton closeButton;
    public final TextView footerTextOne;
    public final TextView footerTextTwo;
    public final TextView footerTextThree;
    public final TextView footerTextFour;
    public final TextView footerTextFive;
    /**
     * Holds another binding object as is; this class copies none of its views into its own fields.
     */
    public final ToolbarBinding sectionBinding;
    public final TextView footerTextSix;
    public final CoordinatorLayout rootLayout;

    /**
     * Parameters are positional, and many share the TextView type, from titleText through
     * footerTextSix. Passing two of them in swapped order still compiles and silently binds the
     * wrong views, so callers must follow this exact order.
     */
    public MultiViewLayoutBinding(
        CoordinatorLayout rootLayout,
        MaterialButton actionButton,
        ProgressBar loadingBar,
        TextView titleText,
        TextView subtitleText,
        MaterialCardView cardView,
        TextView priceText,
        TextView originalPriceText,
        TextView discountText,
        TextView sizeText,
        TextView brandText,
        TextView stockText,
        RelativeLayout headerLayout,
        TextView counterText,
        RecyclerView itemsList,
        TextView emptyText,
        FavoriteView favoriteView,
        TextView shippingText,
        TextView deliveryText,
        ExpandableWebView descriptionWebView,
        LinearLayout contentLayout,
        CoordinatorLayout secondaryRootLayout,
        TextView infoText,
        TextView noticeText,
        ViewPager pager,
        TabLayout tabs,
        RelativeLayout footerLayout,
        ConstraintLayout constraintLayout,
        ImageView logoImage,
        LinearLayout actionsLayout,
        FrameLayout frameLayout,
        ImageView iconImage,
        ConstraintLayout secondaryConstraintLayout,
        FloatingActionButton fab,
        ProgressBar secondaryLoadingBar,
        B4FTextView brandedLabel,
        TextView captionText,
        B4FTextView brandedValueText,
        TextView valueText,
        NestedScrollView scrollView,
        ImageButton closeButton,
        TextView footerTextOne,
        TextView footerTextTwo,
        TextView footerTextThree,
        TextView footerTextFour,
        TextView footerTextFive,
        ToolbarBinding sectionBinding,
        TextView footerTextSix
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.sizeText = sizeText;
        this.brandText = brandText;
        this.stockText = stockText;
        this.headerLayout = headerLayout;
        this.counterText = counterText;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
        this.favoriteView = favoriteView;
        this.shippingText = shippingText;
        this.deliveryText = deliveryText;
        this.deliveryPeriodHint = deliveryText;
        this.descriptionWebView = descriptionWebView;
        this.contentLayout = contentLayout;
        this.secondaryRootLayout = secondaryRootLayout;
        this.infoText = infoText;
        this.noticeText = noticeText;
        this.pager = pager;
        this.tabs = tabs;
        this.footerLayout = footerLayout;
        this.constraintLayout = constraintLayout;
        this.logoImage = logoImage;
        this.actionsLayout = actionsLayout;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.secondaryConstraintLayout = secondaryConstraintLayout;
        this.fab = fab;
        this.secondaryLoadingBar = secondaryLoadingBar;
        this.brandedLabel = brandedLabel;
        this.captionText = captionText;
        this.brandedValueText = brandedValueText;
        this.valueText = valueText;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        this.footerTextThree = footerTextThree;
        this.footerTextFour = footerTextFour;
        this.footerTextFive = footerTextFive;
        this.sectionBinding = sectionBinding;
        this.footerTextSix = footerTextSix;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
