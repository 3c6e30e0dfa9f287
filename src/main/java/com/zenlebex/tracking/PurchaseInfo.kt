package com.zenlebex.tracking

import com.zenlebex.service.model.BasketCost
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.Order
import com.zenlebex.service.model.ProductEntry
import java.math.BigDecimal
import java.util.Currency

/**
 * What a checkout step or a purchase is tracked with: the total, its currency, the products and,
 * once the order exists, its id.
 */
class PurchaseInfo(
    val totalCosts: BigDecimal,
    val currency: Currency,
    val products: List<ProductEntry>,
    val orderId: String?
) {
    constructor(cost: BasketCost, entries: List<ProductEntry>, orderId: String?) :
        this(cost.totalCosts, cost.currency, entries, orderId)

    constructor(basketInfo: BasketInfo, orderId: String?) :
        this(basketInfo.costs, basketInfo.basketEntries, orderId)

    /**
     * An order already placed; its items are not part of it, so no products are tracked.
     */
    constructor(order: Order) : this(order.totalAmount, BasketCost().currency, emptyList(), order.id)
}
