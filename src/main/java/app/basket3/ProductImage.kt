/*
 * Loads URL images into ImageViews through the shared UrlLoader, with a drawable placeholder for
 * each use. Campaign images pick a square or wide placeholder and are center-cropped; hexagon and
 * product images use fixed placeholders. The listener variant adds the product placeholder only on
 * request and registers a RequestListener before loading.
 */
package app.basket3

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.glide.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.zenlebex.R

fun loadCampaignImage(imageLoader: ImageLoader.UrlLoader, url: String, imageView: ImageView, isSquare: Boolean) {
    // isSquare picks between the square and the wide campaign placeholder.
    val placeHolderDrawable = if (isSquare) R.drawable.ic_placeholder_campaign_square else R.drawable.ic_placeholder_campaign
    imageLoader.load(url, true).apply {
        val context: Context = imageView.context
        requestBuilder.placeholder(ContextCompat.getDrawable(context, placeHolderDrawable))
        requestBuilder.centerCrop()
        requestBuilder.into(imageView)
    }
}

fun loadHexagonImage(imageLoader: ImageLoader.UrlLoader, url: String, imageView: ImageView) {
    imageLoader.load(url, false).apply {
        requestBuilder.placeholder(ContextCompat.getDrawable(imageView.context, R.drawable.ic_b4f_hexagon_24))
        requestBuilder.into(imageView)
    }
}

fun loadPlaceholderImage(imageLoader: ImageLoader.UrlLoader, url: String, imageView: ImageView) {
    imageLoader.load(url, false).apply {
        requestBuilder.placeholder(ContextCompat.getDrawable(imageView.context, R.drawable.placeholder_product))
        requestBuilder.into(imageView)
    }
}

/**
 * The URL may be null and is passed on as given; the listener receives the request's outcome.
 */
fun loadImageWithListener(imageLoader: ImageLoader.UrlLoader, url: String?, imageView: ImageView, listener: RequestListener<Drawable>, showPlaceholder: Boolean) {
    imageLoader.load(url, false).apply {
        if (showPlaceholder) {
            placeholder(ContextCompat.getDrawable(imageView.context, R.drawable.placeholder_product))
        }
        listen(listener)
        requestBuilder.into(imageView)
    }
}
