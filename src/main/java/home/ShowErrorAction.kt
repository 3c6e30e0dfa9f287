/*
 * Shows a non-empty message on any attached view; in every case it then asks the basket tracker to
 * reload the remote quantity.
 */
package home

import com.zenlebex.ui.components.home.HomePresenter

class ShowErrorAction(private val presenter: HomePresenter) : (String?, Throwable?) -> Unit {
  override fun invoke(message: String?, throwable: Throwable?) {
    if (message.isNullOrEmpty().not()) {
      presenter.view?.showError(message!!)
    }
    presenter.basketStateTracker.loadRemoteQuantity()
  }
}
