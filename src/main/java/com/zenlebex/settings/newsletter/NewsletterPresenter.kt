/*
 * Loads the newsletter options, marks them against the user's details and hands the list to the
 * view, then sends the new set of selected types whenever the user toggles one. Loading runs
 * options request, then user details request, then the view, with loading and error states set
 * along the way. The options field is the state the two flows share: loading replaces it, and a
 * toggle made while logged out puts it back on screen. Both flows do nothing unless the base's
 * disposable container exists, and each subscription is added to it.
 */
package com.zenlebex.settings.newsletter

import androidx.core.app.SchedulerHelper
import com.zenlebex.service.model.newsletter.NewsLetterOption
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.checkout.deps.CheckoutDependencies
import app.adapters.PresenterAction
import app.listeners.ApplySubscriptions
import app.listeners.NewsletterPresenterContract
import app.listeners.OptionToggleCallback
import app.listeners.OptionsFallback
import app.listeners.PresenterCallback
import app.listeners.UpdateStartedCallback
import app.remote.NewsletterSubscriptionUseCase
import app.remote.UserDetailsLoader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

class NewsletterPresenter(val apiService: NewsletterSubscriptionUseCase,
                          val trackingUtils: AnalyticsTracker2,
                          val remoteRepository: CheckoutDependencies,
                          val newsletterStore: UserDetailsLoader) : BasePresenter<NewsletterView>(), NewsletterPresenterContract {

    /**
     * Last successfully loaded list, replaced only in the load's success callback; it starts
     * empty, so a toggle rejected before any load succeeds re-renders an empty list.
     */
    var options: List<NewsLetterOption> = ArrayList()

    /**
     * Run by the base once the view is ready: the options are loaded when the screen opens.
     */
    override fun onLoad() {
        view?.resetView()
        loadOptions()
    }

    fun loadOptions() {
        // Without the base's disposable container the method returns before any request, so the
        // view stays as reset and shows no loading state.
        val disposables = disposable ?: return

        // Options first, then the user details request they are combined with
        val newsLetterOptions = remoteRepository.api.apiStub.getNewsLetterOptions()
        // Only the first result is used; an empty result fails the load.
        val mappedOptions = newsLetterOptions.map { it.getFirstResult().options }
        // The user details request starts only after the options arrive; its error is handled by
        // OptionsFallback built from the same list, so a user details failure does not reach the
        // error callback below.
        val combined = SchedulerHelper.applySchedulers(mappedOptions.flatMap { list: List<NewsLetterOption> ->
            val userDetails = newsletterStore.loadUserDetails(Unit)
            userDetails.map(ApplySubscriptions(list)).onErrorReturn(OptionsFallback(list, 0))
        })
        // Runs at subscription time, so the loading state is set before either request is sent.
        val withLoading = combined.doOnSubscribe { _: Disposable ->
            view?.setState(loading = true)
        }
        // doFinally runs after success, after error and on disposal alike.
        val single = withLoading.doFinally(PresenterAction(this, 2))
        // Success stores a mutable copy and renders the list; any error from the options request
        // or its mapping ends in the error state instead.
        val observer = single.subscribe({ list: List<NewsLetterOption> ->
            options = list.toMutableList()
            view?.showOptions(list)
        }, { _: Throwable ->
            view?.setState(error = true)
        })
        disposables.add(observer)
    }

    override fun onRetryRequested() {
        // Reruns the whole chain, including the loading state, with no extra state to reset.
        loadOptions()
    }

    /**
     * Computes the new full selection from the currently selected types. Example: types ["a", "b"]
     * and a selected option of type "b" sends {"a"}; an unselected option of type "c" sends {"a",
     * "b", "c"}. Duplicates in types collapse in the set.
     */
    override fun onOptionChanged(option: NewsLetterOption, types: List<String>) {
        // Without availability the previous options are shown again
        if (!remoteRepository.cache.isLoggedIn()) {
            view?.showError()
            // Re-renders the stored list so the view returns to the last loaded state instead of
            // keeping the user's change.
            view?.showOptions(options)
            return
        }

        // The selected option types, toggled by the changed option
        val selectedTypes = types.toMutableSet()
        if (option.selected) {
            selectedTypes.remove(option.type)
        } else {
            selectedTypes.add(option.type)
        }
        // Checked only after the login check and the set are computed, so a missing container
        // still returns without sending anything.
        val disposables = disposable ?: return
        val update = SchedulerHelper.applySchedulers(apiService.subscribeNewsletter(selectedTypes))
        val withStart = update.doOnSubscribe(UpdateStartedCallback(this))
        val completable: Completable = withStart.doFinally(PresenterAction(this, 3))
        // Success goes to OptionToggleCallback with the changed option and the set just sent;
        // errors go to PresenterCallback.
        val observer = completable.subscribe(OptionToggleCallback(this, option, selectedTypes), PresenterCallback(this))
        disposables.add(observer)
    }
}
