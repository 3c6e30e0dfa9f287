/*
 * Holds the state of one game: its id, hosting activity and optional WebView. It also keeps a
 * CompositeDisposable for subscriptions and a view model created from the app's cart repository
 * when the session is constructed.
 */
package app.game.webview

import android.app.Activity
import android.webkit.WebView
import app.remote.RemoteRepositoryViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.zenlebex.core.B4FApp

class GameSession(
    val gameId: String,
    val activity: Activity,
    val webView: WebView?
) {
    val bridge = CompositeDisposable()

    var gameController: RemoteRepositoryViewModel

    init {
        // The activity's application must be a B4FApp, or this cast throws while the session is
        // being built.
        val booBoo = activity.application as B4FApp
        gameController =
            RemoteRepositoryViewModel(
                booBoo.serviceContainer.cartRepository.get()
            )
    }
}
