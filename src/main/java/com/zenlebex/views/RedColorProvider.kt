/*
 * Returns the red colour resource as a colour int from the given context on each call.
 */
package com.zenlebex.views

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenlebex.R

class RedColorProvider(private val context: Context) : Function0<Int> {
    override fun invoke(): Int {
        return ContextCompat.getColor(context, R.color.red)
    }
}
