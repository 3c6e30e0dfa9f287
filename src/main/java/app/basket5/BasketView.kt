/*
 * Presenter callbacks for taps, quantity changes and deletions on basket entries;
 * onQuantityChanged takes the Int before the entry.
 */
package app.basket5

import app.basket2.LocalBasketEntry
import app.mvp.BaseView
import com.zenlebex.ui.components.basket.local.LocalBasketView

interface BasketView : BaseView<LocalBasketView>
{
    fun onItemClick(basketEntry: LocalBasketEntry)
    fun onQuantityChanged(tempQuantity: Int, basketEntry: LocalBasketEntry)
    fun onDeleteItem(basketEntry: LocalBasketEntry)
}
