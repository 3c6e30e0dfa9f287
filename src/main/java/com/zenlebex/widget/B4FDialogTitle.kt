/*
 * Dialog title that switches its text to the bold FontType typeface as soon as it is constructed.
 */
package com.zenlebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.DialogTitle
import app.basket3.FontType

class B4FDialogTitle(context: Context, attrs: AttributeSet, defStyle: Int)
  : DialogTitle(context, attrs, defStyle) {

  init {
    setTypeface(FontType.Bold.getTypeface())
  }

}
