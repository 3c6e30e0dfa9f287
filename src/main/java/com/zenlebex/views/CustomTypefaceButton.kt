package com.zenlebex.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.basket3.FontType
import com.zenlebex.R

/**
 * Button in the app's font; the b4fFont attribute picks it, an unknown id falls back to
 * FontType.Normal.
 */
class CustomTypefaceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.B4FTextView, 0, 0)
            val font = FontType.BY_ID[a.getInt(0, 0)] ?: FontType.Normal
            a.recycle()
            setTypeface(font.getTypeface())
        }
    }
}
