/*
 * Receives a Disposable, ignores it, and tells the presenter's view, if one is attached, to show
 * the loading state.
 */
package app.listeners

import com.zenlebex.settings.newsletter.NewsletterPresenter
import io.reactivex.rxjava3.disposables.Disposable

class NewsletterLoadedHandler(private val presenter: NewsletterPresenter) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        presenter.view?.setState(loading = true)
    }
}
