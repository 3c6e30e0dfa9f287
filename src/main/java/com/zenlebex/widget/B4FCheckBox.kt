/*
 * Check box that sets its typeface from a font id read from the B4FTextView styleable attributes,
 * falling back to FontType.Normal when the id is unknown.
 */
package com.zenlebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.zenlebex.R
import app.basket3.FontType

class B4FCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyle: Int = android.R.attr.checkboxStyle) : AppCompatCheckBox(context, attrs, defStyle) {
  init {
    // In the layout editor preview this is skipped, so the default typeface shows there.
    if (!isInEditMode) {
      val a = context.theme.obtainStyledAttributes(attrs, R.styleable.B4FTextView, 0, 0)
      val font = FontType.BY_ID[a.getInt(0, 0)] ?: FontType.Normal
      val tf = font.getTypeface()
      a.recycle()
      setTypeface(tf)
    }
  }
}
