package app.adapters

import com.zenlebex.settings.newsletter.NewsletterPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * Runs when a newsletter request ends, successful or not (kind 2: loading the options, kind 3:
 * updating the subscriptions), and takes the progress away.
 */
class PresenterAction(private val presenter: NewsletterPresenter, private val kind: Int) : Action {

    override fun run() {
        presenter.view?.showProgress(false)
    }
}
