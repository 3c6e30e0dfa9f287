/*
 * Resolves the theme's textColorPrimary attribute to a colour int against the given context on
 * each call.
 */
package com.zenlebex.views

import android.content.Context
import app.scroll.resolveAttrColor
class PrimaryColorProvider(private val context: Context) : Function0<Int> {
    override fun invoke(): Int {
        return context.resolveAttrColor(android.R.attr.textColorPrimary)
    }
}
