/*
 * Defines the operations the order-confirmation screen offers for showing content, progress,
 * errors and banners, on top of BaseView2. Every member is abstract, so an implementation must
 * supply each one.
 */
package orderconfirmation

import com.zenlebex.service.model.Product
import app.mvp.BaseView2

/**
 * View contract of order confirmation.
 */
interface OrderConfirmationView : BaseView2 {

    fun showEmpty()

    fun showImage(imageUrl: String)

    fun showLink(link: String)

    fun showSnackbar(message: String)

    fun showProduct(product: Product)

    fun showProgress()

    fun hideProgress()

    fun showTitle(title: String)

    fun setEnabled(enabled: Boolean)

    fun showRetry()

    fun showBanner(trackingName: String, imageUrl: String)

    fun clearBanner()

    fun showBannerUrl(imageUrl: String)
}
