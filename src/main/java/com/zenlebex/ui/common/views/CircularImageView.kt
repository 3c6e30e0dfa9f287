/*
 * Image view clipped to the outline of its bg_circular_img background, so the image takes that
 * drawable's shape, while center-crop scaling fills the shape without distortion.
 */
package com.zenlebex.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.zenlebex.R

internal class CircularImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {
    init {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        setBackgroundResource(R.drawable.bg_circular_img)

        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
