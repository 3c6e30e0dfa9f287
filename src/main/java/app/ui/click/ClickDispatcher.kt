/*
 * Routes a view click to one of four actions chosen by type. Each action casts target and payload
 * to the types it expects, so a mismatch throws ClassCastException only when the click happens.
 * Any type other than 0, 1 or 2 falls to the return-reason action.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.basket.reservation.AmountSelectionDialog
import app.returns.reasons.ReturnReasonAdapter
import com.zenlebex.models.legal.LegalPermissionOption
import com.zenlebex.service.model.ReturnReason
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.legal.permissions.LegalPermissionOptionsAdapter

class ClickDispatcher(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val statusView = target as StatusView
                val onRetry = RetryAction(payload as () -> Unit)
                // fadeOut(300L) is started on the status view before the retry callback runs.
                statusView.fadeOut(300L)
                onRetry()
            }

            1 -> (target as AmountSelectionDialog.AmountAdapter).onSelect(
                (payload as String).toInt()
            )

            2 -> {
                val option = target as LegalPermissionOption
                val adapter = payload as LegalPermissionOptionsAdapter
                // isEnabled is set from the switch before the listener runs, so the listener sees
                // the new state; the clicked view must be a SwitchCompat.
                option.isEnabled = (view as SwitchCompat).isChecked
                adapter.optionClickListener(option)
            }

            else -> (target as ReturnReasonAdapter).onReasonClick(payload as ReturnReason)
        }
    }
}
