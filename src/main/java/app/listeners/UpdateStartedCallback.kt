package app.listeners

import com.zenlebex.settings.newsletter.NewsletterPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the progress while the changed subscriptions are sent.
 */
class UpdateStartedCallback(private val presenter: NewsletterPresenter) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        presenter.view?.showProgress(true)
    }
}
