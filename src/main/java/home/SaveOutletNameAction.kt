/*
 * Stores a non-null outlet name under outlet_name and reads it back as the outlet tab title; a
 * null name or any throwable changes nothing.
 */
package home

import com.zenlebex.ui.components.home.HomePresenter
import app.scroll.putString

class SaveOutletNameAction(private val presenter: HomePresenter) : (String?, Throwable?) -> Unit {
  override fun invoke(outletName: String?, throwable: Throwable?) {
    outletName?.let {
      presenter.preferences.preferences.putString("outlet_name", it)
      presenter.view?.setOutletTitle(presenter.preferences.preferences.getString("outlet_name", "") ?: "")
    }
  }
}
