package home

import com.zenlebex.ui.components.home.HomePresenter
import app.scroll.putString
class SaveOutletNameAction(private val presenter: HomePresenter) : (String?, Throwable?) -> Unit {
  override fun invoke(outletName: String?, throwable: Throwable?) {
    // A null name changes nothing. The title shown is read back from the saved preference.
    outletName?.let {
      putString("outlet_name", presenter.preferences.sharedPreferences, it)
      presenter.view?.setOutletTitle(presenter.preferences.sharedPreferences.getString("outlet_name", "") ?: "")
    }
  }
}
