package app.listeners

import com.zenlebex.settings.newsletter.NewsletterPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * The subscriptions could not be changed: the error shows and the options go back to their state.
 */
class PresenterCallback(private val presenter: NewsletterPresenter) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        presenter.view?.showUpdateError()
        presenter.view?.showOptions(presenter.options)
    }
}
