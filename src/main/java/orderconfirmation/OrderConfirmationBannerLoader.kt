/*
 * Keeps a received banner on the order-confirmation presenter, stores the image URL built by
 * ImageSizes in trackingPosition, and passes that URL to the view when one is attached.
 */
package orderconfirmation

import com.zenlebex.service.model.AdBanner
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationPresenter
import app.basket3.ImageSizes

class OrderConfirmationBannerLoader(private val presenter: OrderConfirmationPresenter) : (AdBanner) -> Unit {
  override fun invoke(it: AdBanner) {
    presenter.adBannerItem = it
    presenter.trackingPosition = ImageSizes.imageUrlForScreen(it.imageUrlTemplate, 1, "", 1)
    presenter.view?.showBannerUrl(presenter.trackingPosition)
  }
}
