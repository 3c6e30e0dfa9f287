/*
 * Puts the presenter's view into its error state for any thrown error, and does nothing when no
 * view is attached.
 */
package app.listeners

import com.zenlebex.settings.newsletter.NewsletterPresenter

class NewsletterFailureHandler(val presenter: NewsletterPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = presenter.view?.setState(error = true) ?: Unit
}
