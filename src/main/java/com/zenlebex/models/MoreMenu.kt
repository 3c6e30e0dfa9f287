/*
 * Pairs one of nine more-menu labels with its on-screen text.
 */
package com.zenlebex.models

data class MoreMenu(var label: Label, var displayString: String) {
    enum class Label {
        MY_ORDERS,
        YOUR_ACCOUNT,
        BEST_FRIENDS,
        INVITE_FRIEND,
        SETTINGS,
        LEGAL_INFO,
        IMPRINT,
        ORDERS,
        FAQ
    }
}
