/*
 * Radio button that applies the FontType.Normal typeface when it is created, except in the layout
 * editor preview, where the default typeface stays.
 */
package com.zenlebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import app.basket3.FontType

class B4FRadioButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = android.R.attr.radioButtonStyle
)
  : AppCompatRadioButton(context, attrs, defStyle) {

  init {
    if (!isInEditMode) {
      setTypeface(FontType.Normal.getTypeface())
    }
  }


}
