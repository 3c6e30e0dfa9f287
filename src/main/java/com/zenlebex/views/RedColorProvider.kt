package com.zenlebex.views

import android.content.Context
import com.zenlebex.R

/**
 * Supplies R.color.red for the given context; BasketTimerView uses it lazily.
 */
class RedColorProvider(private val context: Context) : Function0<Int> {
    override fun invoke(): Int {
        return u2.a_2.d_2.a(context, R.color.red)
    }
}
