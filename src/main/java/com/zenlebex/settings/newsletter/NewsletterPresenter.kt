package com.zenlebex.settings.newsletter

import androidx.core.app.SchedulerHelper as m_2
import com.zenlebex.service.model.newsletter.NewsLetterOption
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.checkout.deps.CheckoutDependencies
import app.adapters.PresenterAction
import i3.CallbackAction
import app.listeners.ApplySubscriptions
import app.listeners.NewsletterListener
import app.listeners.OptionToggleCallback
import app.listeners.OptionsFallback
import app.listeners.PresenterCallback
import app.listeners.UpdateStartedCallback
import app.remote.NewsletterOptionsMapper
import app.remote.NewsletterSubscriptionUseCase
import app.remote.UserDetailsLoader

class NewsletterPresenter(val apiService: NewsletterSubscriptionUseCase,
                          val trackingUtils: AnalyticsTracker2,
                          val remoteRepository: CheckoutDependencies,
                          val newsletterStore: UserDetailsLoader) : BasePresenter<NewsletterView>(), NewsletterListener {

    /**
     * Last list shown, shown again when a toggle is refused because availability is missing.
     */
    var options: List<NewsLetterOption> = ArrayList()

    override fun onReset() {
        view?.resetView()
        loadOptions()
    }

    fun loadOptions() {
        // Without a disposable container nothing is requested, and the view keeps its current
        // state.
        val disposables = disposable ?: return

        // Options first, then the user details request they are combined with
        val newsLetterOptions = apiService.repository.dataSource.service.getNewsLetterOptions()
        val mappedOptions = ki.o_2(newsLetterOptions, NewsletterOptionsMapper.INSTANCE)
        val combined = m_2.applySchedulers(ki.j_2(mappedOptions) { list: List<NewsLetterOption> ->
            val userDetails = newsletterStore.execute(Unit)
            ki.q_2(ki.o_2(userDetails, ApplySubscriptions(list)), OptionsFallback(list, 0), null)
        })
        val withLoading = ki.g_2(combined) { _: yh.b_2 ->
            view?.setState(loading = true)
        }
        val single = ki.e_2(withLoading, PresenterAction(this, 2))
        val observer = ei.g_2({ list: List<NewsLetterOption> ->
            options = list.toMutableList()
            view?.showOptions(list)
        }, { _: Throwable ->
            view?.setState(error = true)
        })
        single.d(observer)
        disposables.d(observer)
    }

    override fun onRetryRequested() {
        loadOptions()
    }

    override fun onOptionChanged(option: NewsLetterOption, types: List<String>) {
        // Without availability the previous options are shown again
        if (!remoteRepository.availability.isAvailable()) {
            view?.showError()
            view?.showOptions(options)
            return
        }

        // The selected option types, toggled by the changed option
        val selectedTypes = types.toMutableSet()
        // A selected option is being switched off, so its type leaves the set. For example, types
        // ["a","b"] with selected "b" sends {"a"}. The set makes a repeated add harmless.
        if (option.selected) {
            selectedTypes.remove(option.type)
        } else {
            selectedTypes.add(option.type)
        }
        // Availability is checked first, so the error still shows when no disposable exists.
        val disposables = disposable ?: return
        val update = m_2.applySchedulers(apiService.updateSubscriptions(selectedTypes))
        val withStart = fi.k_2(update, UpdateStartedCallback(this), ci.a_2.d, ci.a_2.c)
        val completable: wh.a_2 = fi.b_2(withStart, CallbackAction(this, 3))
        val observer = ei.f_2(OptionToggleCallback(this, option, selectedTypes), PresenterCallback(this))
        completable.b(observer)
        disposables.d(observer)
    }
}
