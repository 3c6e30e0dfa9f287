/*
 * Each kind's code is dpToPx of a constant, so ORDER_STATUS and ORDER_ITEM_STATUS get equal codes.
 */
package app.basket3

import app.scroll.dpToPx

enum class OrderKind(val code: Int) {
    ORDER_STATUS(dpToPx(273)),
    ORDER_ITEM_STATUS(dpToPx(273)),
    ORDER_VOUCHER(dpToPx(289))
}
