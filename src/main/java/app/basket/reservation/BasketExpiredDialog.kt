package app.basket.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.account.LegalMenuClickListener
import com.zenlebex.R
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.basket.dialogs.BasketExpiredPresenter

/**
 * Bottom sheet shown some seconds after the app finds that the reserved basket ran out while
 * entries can still be restored. Its button opens the basket on the restore tab.
 */
class BasketExpiredDialog : app.mvp.PresenterHolder(), BasketExpiredView {

    /** The entries offered again; set before the sheet is shown. */
    var restorableItems: List<RestorableCampaign> = emptyList()

    lateinit var basketExpiredPresenter: BasketExpiredPresenter

    override fun injectDependencies() {
        basketExpiredPresenter = BasketExpiredPresenter(appComponent().trackerSource.get())
    }

    override fun providePresenter(): BasketExpiredContract = basketExpiredPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_basket_expired, container, false)
        return ViewBinding { view }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun populateItems() {
        val root = binding.root
        root.findViewById<TextView>(R.id.basketExpiredMessage).text = resources.getQuantityString(
            R.plurals.basket_expired_message, restorableItems.size, restorableItems.size
        )
        root.findViewById<TextView>(R.id.basketExpiredItems).text =
            restorableItems.joinToString("\n") { "${it.brand} ${it.name}".trim() }
        root.findViewById<TextView>(R.id.basketExpiredButton).setOnClickListener(LegalMenuClickListener(this, 2))
    }

    override fun navigateToBasket() {
        BasketActivity.start(requireContext(), openRestoreBasket = true)
        dismiss()
    }
}
