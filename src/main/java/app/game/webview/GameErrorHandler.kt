/*
 * Forwards a game error to the session activity's UI thread by posting a CallbackRunnable built
 * from 0, the error and the session.
 */
package app.game.webview

class GameErrorHandler(private val session: GameSession) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        session.activity.runOnUiThread(CallbackRunnable(0, error, session))
    }
}
