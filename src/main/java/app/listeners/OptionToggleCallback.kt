package app.listeners

import com.zenlebex.service.model.newsletter.NewsLetterOption
import com.zenlebex.settings.newsletter.NewsletterPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * The server took the new subscriptions: the option flips and every option shows the types sent.
 */
class OptionToggleCallback(
    private val presenter: NewsletterPresenter,
    private val option: NewsLetterOption,
    private val selectedTypes: Set<String>
) : Action {

    override fun run() {
        option.selected = selectedTypes.contains(option.type)
        for (each in presenter.options) {
            each.selected = selectedTypes.contains(each.type)
        }
        presenter.view?.showOptions(presenter.options)
    }
}
