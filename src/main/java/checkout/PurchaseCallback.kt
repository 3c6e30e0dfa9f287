package checkout

import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.tracking.PurchaseInfo

/**
 * Every argument is nullable, so implementations must cope with a missing result, info, IBAN or
 * error.
 */
interface PurchaseCallback {
    fun onPurchaseSuccess(result: CheckoutResult?, purchaseInfo: PurchaseInfo?, iban: String?)
    fun onPurchaseError(error: Throwable?)
}
