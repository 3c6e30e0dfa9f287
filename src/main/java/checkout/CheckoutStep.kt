/*
 * Two checkout modes; the payment handlers move the presenter to OPEN_ORDER when it is not already
 * there.
 */
package checkout

enum class CheckoutStep {
    CHECKOUT,
    OPEN_ORDER
}
