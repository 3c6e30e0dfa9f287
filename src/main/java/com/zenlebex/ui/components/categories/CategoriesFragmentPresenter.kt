package com.zenlebex.ui.components.categories

import com.zenlebex.service.model.DialogText
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.basket3.PriceFormatter
import app.checkout.deps.CheckoutDependencies
import app.categories.CategoriesListener
import app.categories.CategoriesView
import app.remote.PromotionsLoader
import app.remote.ProductRemoteDataSource
import app.remote.RemoteConfigHolder as BenefitsAnimator
import androidx.core.app.SchedulerHelper
import app.categories.PromotionsResultHandler
import com.zenlebex.service.model.promotions.Promotions
import sort.SortOption

class CategoriesFragmentPresenter(
    val categoriesRepository: PromotionsLoader,
    val remoteConfig: BenefitsAnimator,
    val sessionRepository: ProductRemoteDataSource,
    val trackingUtils: AnalyticsTracker2,
    val userSessionStore: PriceFormatter,
    val remoteRepository: CheckoutDependencies
) : BasePresenter<CategoriesView>(), CategoriesListener {

    var toolbarHeight = 0
    val promotedProductSets = ArrayList<PromotedProductSet>()
    val lastViewedProducts = LastViewedProducts()

    override fun onRefresh() {
        trackingUtils.trackEvent("Suche", "Click", "In App")
        view?.openSearch()
    }

    override fun onPromotionClicked(promotedProductSet: PromotedProductSet) {
        // Only BESTSELLERS_1 opens the swipe view, and it is tracked under its own event rather
        // than "Kategorien".
        if (promotedProductSet.placement == "BESTSELLERS_1") {
            view?.openSwipeToLike(promotedProductSet)
            trackingUtils.trackEvent("Swipe to discover", "module clicked")
        } else {
            // An unknown placement still opens the product set, with an empty tracking value.
            val trackingValue = when(promotedProductSet.placement) {
                "PROMOTION_1" -> "Kurations-Promo Position 1 on Kategorien"
                "PROMOTION_2" -> "Kurations-Promo Position 2 on Kategorien"
                "PROMOTION_3" -> "Kurations-Promo Position 3 on Kategorien"
                "LAST_VIEWED" -> "Last seen on Kategorien"
                "BESTSELLERS_1" -> "Bestsellers on Kategorien"
                else -> ""
            }
            // The second argument is true only for the LAST_VIEWED placement.
            view?.openProductSet(promotedProductSet, promotedProductSet.placement == "LAST_VIEWED", trackingValue)
            // Any placement not listed, including unknown ones, is tracked as "last seen card".
            val trackingName = when(promotedProductSet.placement) {
                "PROMOTION_1" -> "curated promotion1 card"
                "PROMOTION_2" -> "curated promotion2 card"
                "PROMOTION_3" -> "curated promotion3 card"
                "BESTSELLERS_1" -> "bestsellers card"
                else -> "last seen card"
            }
            trackingUtils.trackEvent("Kategorien", trackingName)
        }
    }

    /**
     * The toolbar is set up first; every start then issues a fresh categories request.
     */
    override fun onStart() {
        view?.setupToolbar()
        onRetryClicked()
    }

    override fun onRetryClicked() {
        // With no disposable container present, no request is made, so no subscription is left
        // unregistered.
        val disposable = disposable ?: return

        val observer = SchedulerHelper.applySchedulers(remoteRepository.api.observeProductSets("v", SortOption.Starting))
            .doOnSubscribe {
                view?.showEmptyState()
            }.doOnError {
                view?.showError()
            }.subscribe { categories ->
                if (categories.isEmpty()) {
                    view?.showError()
                } else {
                    view?.showCategories(categories)
                }
            }
        // Registered so that it is disposed together with the presenter's other subscriptions.
        disposable.add(observer)
    }

    override fun reloadLastViewed() {
        // Cleared before the login check, so a logged-out user ends up with an empty list.
        promotedProductSets.clear()
        if (remoteRepository.cache.hasAuthProvider()) {
            val disposable = disposable ?: return
            val isLoggedIn = remoteRepository.cache.hasAuthProvider()
            val observer = SchedulerHelper.applySchedulers(categoriesRepository.loadPromotions(isLoggedIn))
                .subscribe { promotions -> PromotionsResultHandler(this)(promotions as Promotions) }
            disposable.add(observer)
        }
    }

    override fun getPromotionDialogText(): DialogText {
        // Any failure while reading or parsing "login_card_texts" yields a default DialogText
        // instead of an exception.
        return try {
            remoteConfig.gson.fromJson(
                remoteConfig.firebaseRemoteConfig.getString("login_card_texts"),
                DialogText::class.java
            )
        } catch (e: Exception) {
            return DialogText()
        }
    }

    override fun onCategoryClicked(category: ProductSetWithServerTime) {
        view?.openCategory(category)
        val categoryName = category.name
        // Categories without a name are still opened but are not tracked.
        if (categoryName != null) {
            trackingUtils.trackCategory(categoryName)
        }
    }
}
