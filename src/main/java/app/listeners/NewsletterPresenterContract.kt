/*
 * Declares the presenter calls the newsletter fragment makes: a toggled option together with the
 * selected subscription types, and a retry request.
 */
package app.listeners

import app.mvp.BaseView
import com.zenlebex.service.model.newsletter.NewsLetterOption
import com.zenlebex.settings.newsletter.NewsletterView

interface NewsletterPresenterContract : BaseView<NewsletterView> {
    fun onOptionChanged(option: NewsLetterOption, subscriptions: List<String>)
    fun onRetryRequested()
}
