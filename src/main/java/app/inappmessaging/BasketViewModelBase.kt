package app.inappmessaging

import androidx.lifecycle.ViewModel as BaseViewModel
import app.basket3.PriceFormatter
import app.localstore.LocalUserStore

/**
 * Only holds the basket store and price formatter; it adds no behavior.
 */
class BasketViewModelBase(
    val basketStore: LocalUserStore,
    val priceFormatter: PriceFormatter
) : BaseViewModel()
