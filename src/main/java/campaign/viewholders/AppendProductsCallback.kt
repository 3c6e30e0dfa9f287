/*
 * When the request succeeds with a non-null list, the callback appends that page of last-seen
 * products to a LastViewedProducts model. It then disposes the request's CompositeDisposable
 * whether the request succeeded or failed.
 */
package campaign.viewholders

import com.zenlebex.service.model.LastSeenProduct
import com.zenlebex.service.model.LastViewedProducts

class AppendProductsCallback(
    val products: LastViewedProducts,
    val continuation: io.reactivex.rxjava3.disposables.CompositeDisposable
) : (List<LastSeenProduct>?, Throwable?) -> Unit {

    override fun invoke(response: List<LastSeenProduct>?, throwable: Throwable?) {
        if (throwable == null && response != null) {
            products.products += response
        }

        continuation.dispose()
    }
}
