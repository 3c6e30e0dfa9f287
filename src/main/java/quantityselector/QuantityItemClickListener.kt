package quantityselector

import android.view.View
import android.widget.AdapterView

/**
 * Hands the tapped row's position to the dialog's presenter as the chosen quantity index.
 */
class QuantityItemClickListener(private val dialog: QuantitySelectorDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (dialog.presenter as QuantitySelectorContract?)?.onQuantitySelected(position)
    }
}
