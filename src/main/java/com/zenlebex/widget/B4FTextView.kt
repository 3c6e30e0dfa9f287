/*
 * Text view that reads extra styled attributes for a font, strike-through, a text prefix, a tint
 * for compound drawables and HTML rendering. The constructor applies them once. After that,
 * setText adds prefixText in front of each new text and parses it as HTML, and setTypeface is
 * ignored once a custom font is in place.
 */
package com.zenlebex.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.zenlebex.R
import app.basket3.FontType

open class B4FTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

  /**
   * Once this is non-null, the setTypeface override drops every later call, so style changes
   * cannot replace the font.
   */
  var customTypeface: Typeface? = null
  var htmlEnabled: Boolean = false
  var prefixText: CharSequence? = null

  init {
    val a = context.theme.obtainStyledAttributes(attrs, R.styleable.B4FTextView, 0, 0)
    var isStrikeThrough = false
    try {
      if (!isInEditMode) {
        val font = FontType.BY_ID[a.getInt(0, 0)] ?: FontType.Normal
        val tf = font.getTypeface()
        if (tf != null) {
          setTypeface(tf)
          customTypeface = tf
        }
      }
      isStrikeThrough = a.getBoolean(3, false)
      prefixText = a.getText(4)
      // Each non-null compound drawable is mutated before tinting, so the tint does not spread to
      // other users of the same drawable state; all four are then set again.
      val compoundDrawableTint = a.getColorStateList(1)
      if (compoundDrawableTint != null) {
        val drawables = compoundDrawables
        for (i in drawables.indices) {
          if (drawables[i] != null) {
            drawables[i] = drawables[i].mutate()
            DrawableCompat.setTintList(drawables[i], compoundDrawableTint)
          }
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1],
                                                        drawables[2], drawables[3])
      }
      htmlEnabled = a.getBoolean(2, false)
    } finally {
      a.recycle()
    }
    if (isStrikeThrough) {
      paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
    // Text set during construction was not parsed, because htmlEnabled is only assigned above.
    // super.setText is called so the override does not process the parsed text a second time.
    if (htmlEnabled) {
      if (!TextUtils.isEmpty(text)) {
        val htmlText = text.toString()
        val htmlSpanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
          @Suppress("DEPRECATION")
          Html.fromHtml(htmlText)
        }
        super.setText(htmlSpanned)
      }
      // Makes links in the parsed HTML respond to taps.
      movementMethod = LinkMovementMethod.getInstance()
    }
  }

  /**
   * Example: prefixText "Ref: " and text "<b>12</b>" become "Ref: <b>12</b>", and with htmlEnabled
   * this shows "Ref: 12" with 12 in bold. Text that is already Spanned, including a concat result
   * that keeps spans, is passed on without parsing.
   */
  override fun setText(text: CharSequence?, type: TextView.BufferType) {
    var finalText: CharSequence? = text
    if (!TextUtils.isEmpty(prefixText)) {
      finalText = TextUtils.concat(prefixText, finalText ?: "")
    }
    if (htmlEnabled && finalText !is Spanned) {
      val htmlText = finalText?.toString() ?: ""
      finalText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
      } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(htmlText)
      }
    }
    super.setText(finalText, type)
  }

  override fun setTypeface(tf: Typeface?) {
    if (customTypeface == null) {
      super.setTypeface(tf)
    }
  }
}
