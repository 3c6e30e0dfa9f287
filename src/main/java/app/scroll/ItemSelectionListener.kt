/*
 * Adapts AdapterView item selection to a lambda that receives only the selected position; clearing
 * the selection calls nothing.
 */
package app.scroll

import android.view.View
import android.widget.AdapterView

class ItemSelectionListener(
    private val listener: (Int) -> Unit,
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        listener.invoke(position)
    }
}
