/*
 * View side of the reasons dialog: gets the reason list and the chosen item wrapper, and sets up
 * its list.
 */
package app.returns.reasons

import app.mvp.BaseView2
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.service.model.ReturnReason

interface ReturnReasonsView : BaseView2 {
    fun showReasons(reasons: MutableList<ReturnReason>)
    fun onReasonSelected(wrapper: ReturnItemWrapper)
    fun setupRecyclerView()
}
