/*
 * Presents the locally stored basket. refreshBasket loads all entries through the scheduler helper
 * and shows the loading, empty or error state, or the list. It then passes the summed quantity to
 * the basket manager. Attach, resume and successful deletes each trigger a refresh. Quantity
 * changes and deletes write the entry back through addLocalBasketEntry. Each load or write is
 * added to the presenter's disposable container and is skipped when that container is null.
 */
package com.zenlebex.ui.components.basket.local

import androidx.core.app.SchedulerHelper
import app.basket2.LocalBasketEntry
import app.basket5.BasketView
import app.inappmessaging.BasketRepository
import app.localstore.LocalUserStore
import app.rx.functions.BasketManager
import com.zenlebex.service.model.AnalyticsMetadata
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductState
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import java.math.BigDecimal
import java.util.Currency

class LocalBasketPresenter(
    val basketRepository: LocalUserStore,
    trackingUtils: AnalyticsTracker2,
    val currencyHelper: BasketRepository,
    val basketStateTracker: BasketManager
) : BasePresenter<LocalBasketView>(), BasketView {

    fun refreshBasket() {
        val disposables = disposable ?: return
        // doOnSubscribe shows the loading state as soon as the query is subscribed, before any
        // result arrives.
        val single = SchedulerHelper.applySchedulers(basketRepository.database.basketDao().getAll("", false)).doOnSubscribe {
            view?.showState(loading = true)
        }
        val observer = single.subscribe({ entries ->
            if (entries.isEmpty()) {
                view?.showState(empty = true)
            } else {
                view?.showEntries(entries)
                view?.setCheckoutEnabled(true)
            }
            // basketStateTracker gets the summed quantity, e.g. entries of 2 and 3 give 5, and 0
            // for an empty list; a load error shows the error state.
            basketStateTracker.setQuantity(entries.sumBy { it.quantity })
        }, { view?.showState(error = true) })
        disposables.add(observer)
    }

    override fun onDeleteItem(entry: LocalBasketEntry) {
        // Deleting keeps the row: the entry is flagged restorable and saved again. A failed save
        // is ignored, so no refresh follows.
        entry.restorable = true
        val disposables = disposable ?: return
        val single = SchedulerHelper.applySchedulers(basketRepository.addLocalBasketEntry(entry))
        val observer = single.subscribe({ refreshBasket() }, { })
        disposables.add(observer)
    }

    override fun onViewReady() {
        view?.reloadBasket()
    }

    override fun onQuantityChanged(position: Int, entry: LocalBasketEntry) {
        val disposables = disposable ?: return
        val single = SchedulerHelper.applySchedulers(basketRepository.addLocalBasketEntry(entry))
        // On success only the changed row is refreshed, not the full list; on failure the stored
        // basket is reloaded.
        val observer = single.subscribe({ view?.setItemCount(position) }, { refreshBasket() })
        disposables.add(observer)
    }

    override fun onResume() {
        refreshBasket()
    }

    override fun onAttach() {
        refreshBasket()
    }

    override fun onItemClick(entry: LocalBasketEntry) {
        // Currency.getInstance needs an ISO 4217 code and throws IllegalArgumentException
        // otherwise. For example, an empty code or "€" becomes EUR, while "USD" stays as it is.
        val productCurrency = entry.currency.takeUnless { it.isEmpty() || it == "€" } ?: "EUR"
        // The Product is built only from stored entry fields, with UNKNOWN state and empty strings
        // and lists for the rest.
        val product = Product(
            entry.productId,
            entry.name,
            entry.globalProductId,
            BigDecimal(entry.shopPrice),
            Currency.getInstance(productCurrency),
            ProductState.UNKNOWN,
            entry.brand,
            ImageUrl(entry.imageUrl),
            BigDecimal(entry.retailPrice),
            AnalyticsMetadata(entry.productSetId, entry.productId, emptyList()),
            "",
            "",
            emptyList()
        )
        view?.addProduct(product)
    }
}
