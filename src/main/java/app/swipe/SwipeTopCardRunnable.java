/*
 * Shows a product on the top swipe card and moves on to the next one: it stops the animation,
 * shows the tap prompt and the card content, hides the stage 3 onboarding layout, fills in brand,
 * name, price and retail price, and sets the product image. The image comes from the activity's
 * cached drawable when there is one; otherwise it is loaded from the product's
 * ImageUrl.TYPE_NORMAL URL through the activity's loader. advanceCard then runs before
 * bindBottomCard receives nextProduct, so the card advance happens before the bottom card is
 * refilled.
 */
package app.swipe;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlebex.service.model.ImageUrl;
import com.zenlebex.service.model.Product;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity;

import app.basket3.ProductImageKt;

import app.binding.SwipeToLikeBinding;

import app.scroll.ViewUtilsKt;

import app.glide.ImageLoader;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

import formatting.CurrencyFormatter;

public final class SwipeTopCardRunnable implements Runnable {
    public final SwipeToLikeActivity activity;
    public final Product nextProduct;
    public final Product topProduct;

    /**
     * The first product becomes topProduct and the second nextProduct, which is not the order the
     * fields are declared in.
     */
    public SwipeTopCardRunnable(SwipeToLikeActivity swipeToLikeActivity, Product product, Product product2) {
        this.activity = swipeToLikeActivity;
        this.topProduct = product;
        this.nextProduct = product2;
    }

    @Override
    public final void run() {
        int defaultIndex = SwipeToLikeActivity.DEFAULT_INDEX;
        SwipeToLikeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Product product = this.topProduct;
        // Only the top product is null-checked; nextProduct may be null and is passed on as is.
        Intrinsics.checkNotNullParameter(product, "$top");
        ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeAnimation.animationView.cancelAnimation();
        TextView textView = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeTapCTA;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.swipeToLikeTapCTA");
        ViewUtilsKt.setVisibleOrGone(textView, true);
        ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeAnimation.animationView.cancelAnimation();
        RelativeLayout relativeLayout = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardContent;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.swipeToLikeLayou\u2026ipeTopCard.topCardContent");
        ViewUtilsKt.setVisibleOrGone(relativeLayout, true);
        RelativeLayout relativeLayout2 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.swipeStage03.onBoardingStage3;
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.swipeToLikeLayou\u2026eStage03.onBoardingStage3");
        ViewUtilsKt.setVisibleOrGone(relativeLayout2, false);
        ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardBrand.setText(product.brand);
        ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardName.setText(product.name);
        ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardPrice.setText(product.formattedPrice);
        // Two prices are shown: the product's preformatted price as given, and the retail price
        // formatted here from its BigDecimal and Currency.
        TextView textView2 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardRetailPrice;
        BigDecimal bigDecimal = product.retailPrice;
        // retailPrice and currency must be non-null, or these checks throw before the retail price
        // text and the image are set.
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "product.retailPrice");
        Currency currency = product.currency;
        Intrinsics.checkNotNullExpressionValue(currency, "product.currency");
        textView2.setText(CurrencyFormatter.format(bigDecimal, currency));
        Drawable drawable = activity.imageDrawable;
        // A cached drawable takes precedence, so when one is set the image URL and the loader are
        // not read at all.
        if (drawable != null) {
            ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardProductImage.setImageDrawable(drawable);
        } else {
            ImageLoader.UrlLoader urlLoader = activity.loader;
            // loader is needed only when no drawable is cached; if it is unset, an
            // UninitializedPropertyAccessException naming the loader property is thrown.
            if (urlLoader != null) {
                String forType = product.imageUrl.forType(ImageUrl.TYPE_NORMAL);
                Intrinsics.checkNotNullExpressionValue(forType, "product.imageUrl.forType(ImageUrl.TYPE_NORMAL)");
                ImageView imageView = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.topCardProductImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.swipeToLikeLayou\u2026pCard.topCardProductImage");
                ProductImageKt.loadPlaceholderImage(urlLoader, forType, imageView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            }
        }
        activity.advanceCard();
        activity.bindBottomCard(this.nextProduct);
    }
}
