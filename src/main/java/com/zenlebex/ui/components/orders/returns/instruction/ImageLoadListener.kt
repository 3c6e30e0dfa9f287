/*
 * Hands the bitmap of each successfully loaded image to the adapter's qrBitmap field, where the
 * adapter's share button reads it later.
 */
package com.zenlebex.ui.components.orders.returns.instruction

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * This listener is used to get the bitmap of the QRCode image
 */
class ImageLoadListener(val adapter: ReturnInstructionAdapter) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide go on with its normal failure handling.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // This cast assumes the decoded resource is a BitmapDrawable; any other drawable type
        // throws here.
        val drawable = (resource as BitmapDrawable)
        adapter.qrBitmap = drawable.bitmap
        // Returning false lets Glide still place the image into the target view.
        return false
    }
}
