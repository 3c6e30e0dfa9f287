package checkout

import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.tracking.PurchaseInfo

/**
 * Reports the outcome of a purchase to the screen that started it.
 */
interface PurchaseCallback {
    fun onPurchaseCompleted(result: CheckoutResult, purchaseInfo: PurchaseInfo?, paymentType: String)
    fun onPurchaseError(error: Throwable)
}
