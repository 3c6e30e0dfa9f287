/*
 * Marks an intent for checkout by putting CheckoutStep.CHECKOUT under the "checkout_context"
 * extra.
 */
package app.basket.ui

import android.content.Intent
import checkout.CheckoutStep

object CheckoutIntentExtras : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("checkout_context", CheckoutStep.CHECKOUT)
    }
}
