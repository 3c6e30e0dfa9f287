package app.listeners

import com.zenlebex.settings.newsletter.NewsletterPresenter
import io.reactivex.rxjava3.disposables.Disposable as b_2

class NewsletterLoadedHandler(private val presenter: NewsletterPresenter) :
    (b_2) -> Unit {
    /**
     * The argument is ignored. Nothing happens while the presenter has no view.
     */
    override fun invoke(disposable: b_2) {
        presenter.view?.setState(loading = true)
    }
}
