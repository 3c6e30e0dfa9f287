/*
 * Writes every WebActivity launch setting into an Intent as extras under WebActivity's keys.
 * Because it is a function of Intent, it is applied with call syntax, as Launcher does inside
 * apply.
 */
package com.zenlebex.ui.common

import android.content.Intent

class WebIntentExtras(
    val title: String,
    val url: String,
    val redirectUrlPrefix: String,
    val gameId: String,
    val trackingLabel: String,
    val openDocument: Boolean
) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra(WebActivity.KEY_TITLE, title)
        intent.putExtra(WebActivity.KEY_URL, url)
        intent.putExtra(WebActivity.KEY_REDIRECT_URL_PREFIX, redirectUrlPrefix)
        intent.putExtra(WebActivity.KEY_GAME_ID, gameId)
        // openDocument is written as a Boolean extra, which onCreate reads back with
        // getBooleanExtra.
        intent.putExtra(WebActivity.KEY_OPEN_DOCUMENT, openDocument)
        intent.putExtra(WebActivity.KEY_TRACKING_LABEL, trackingLabel)
    }
}
