/*
 * Delivers a game result body to the session activity's UI thread by posting a ResultDispatchTask
 * with the body and the session.
 */
package app.game.webview

import okhttp3.ResponseBody

class GameResultHandler(private val session: GameSession) : (ResponseBody) -> Unit {
    override fun invoke(gameResult: ResponseBody) {
        session.activity.runOnUiThread(ResultDispatchTask(0, gameResult, session))
    }
}
