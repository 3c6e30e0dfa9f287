package app.game.webview

import okhttp3.ResponseBody as GameResult

class GameResultHandler(private val session: GameSession) : (GameResult) -> Unit {
    override fun invoke(gameResult: GameResult) {
        // Delivery happens on the activity's UI thread, not the calling thread.
        session.activity.runOnUiThread(ResultDispatchTask(0, gameResult, session))
    }
}
