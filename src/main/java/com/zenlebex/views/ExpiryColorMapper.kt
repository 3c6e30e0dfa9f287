package com.zenlebex.views

import com.zenlebex.R

// Highlights the countdown during its last three minutes.
object ExpiryColorMapper : Function1<Long, Int> {
    /**
     * The upper bound is exclusive, so 180000 ms (3:00) is highlighted and 0 is not.
     */
    override fun invoke(millis: Long): Int {
        val expiringSoon = 1L <= millis && millis < 180001L
        return if (expiringSoon) {
            R.color.md_theme_secondaryContainer
        } else {
            R.color.md_theme_surface
        }
    }
}
