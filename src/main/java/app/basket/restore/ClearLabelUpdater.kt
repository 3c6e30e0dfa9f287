package app.basket.restore

import com.zenlebex.R

/** Passes the checked entries to the presenter and updates the label of the clear button. */
class ClearLabelUpdater(val fragment: RestoreBasketFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter?.showItems(fragment.adapter.getCheckedItems())

        // No checks or all checks both give the "all" label. For example, 2 checked of 5 items
        // gives restore_clear.
        val labelRes = fragment.adapter.checkedItems.size()
            .let {
                when (it) {
                    0 -> R.string.restore_all_clear
                    fragment.adapter.itemCount -> R.string.restore_all_clear
                    else -> R.string.restore_clear
                }
            }

        fragment.presenter?.showMessage(fragment.getString(labelRes))
    }
}
