/*
 * Lists the callbacks LocalBasketPresenter uses to render the local basket. Every showState flag
 * defaults to false, so callers name only the state to show.
 */
package com.zenlebex.ui.components.basket.local

import app.basket2.LocalBasketEntry
import app.mvp.BaseView2
import com.zenlebex.service.model.Product

interface LocalBasketView : BaseView2 {
    fun setCheckoutEnabled(enabled: Boolean)
    fun showState(
        loading: Boolean = false,
        empty: Boolean = false,
        error: Boolean = false
    )

    fun addProduct(product: Product)

    fun showEntries(entries: List<LocalBasketEntry>)

    fun reloadBasket()

    fun setItemCount(position: Int)
}
