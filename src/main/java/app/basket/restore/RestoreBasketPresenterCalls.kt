/*
 * A top-level function named like the presenter forwards its arguments, in the same order, to that
 * presenter's constructor. The extension functions let code that holds an MvpPresenter call the
 * restore screen's methods. Each one casts its receiver to RestoreBasketView and forwards the
 * call, so a receiver that is not a RestoreBasketView throws ClassCastException.
 */
package app.basket.restore

import app.basket2.LocalBasketEntry
import app.basket3.PriceFormatter
import app.checkout.deps.CheckoutDependencies
import app.inappmessaging.BasketRepository
import app.localstore.LocalUserStore
import app.mvp.MvpPresenter
import app.remote.ProductRemoteDataSource
import app.search.suggestions.SearchViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.components.basket.restore.RestoreBasketPresenter as Presenter

/**
 * The restore screen builds its presenter with the names below, in the constructor's order.
 */
fun RestoreBasketPresenter(
    storage: LocalUserStore,
    cartRepository: CheckoutDependencies,
    config: FirebaseRemoteConfig,
    userPrefs: ProductRemoteDataSource,
    orderRepository: BasketRepository,
    trackerSource: AnalyticsTracker2,
    networkHelper: PriceFormatter,
    searchViewModel: SearchViewModel
) = Presenter(storage, cartRepository, config, userPrefs, orderRepository, trackerSource, networkHelper, searchViewModel)

/*
 * The base holds the screen's presenter as an MvpPresenter; these are the restore calls on it.
 */
fun MvpPresenter.updateItem(position: Int, entry: LocalBasketEntry) = (this as RestoreBasketView).updateItem(position, entry)

/**
 * Takes the same position and entry as updateItem but calls the view's notifyItemChangedAt.
 */
fun MvpPresenter.notifyItemChangedAt(position: Int, entry: LocalBasketEntry) =
    (this as RestoreBasketView).notifyItemChangedAt(position, entry)

fun MvpPresenter.showItemAdded(entry: LocalBasketEntry) = (this as RestoreBasketView).showItemAdded(entry)

/**
 * Takes an ArrayList, not any List, matching what RestoreBasketView.showItems accepts.
 */
fun MvpPresenter.showItems(entries: ArrayList<LocalBasketEntry>) = (this as RestoreBasketView).showItems(entries)

fun MvpPresenter.showMessage(message: String) = (this as RestoreBasketView).showMessage(message)

/**
 * The ids go as a LinkedHashSet, which keeps them in the order they were added and holds each id
 * once.
 */
fun MvpPresenter.setSelectedItems(selectedItems: LinkedHashSet<Long>) = (this as RestoreBasketView).setSelectedItems(selectedItems)

fun MvpPresenter.showEmptyState() = (this as RestoreBasketView).showEmptyState()
