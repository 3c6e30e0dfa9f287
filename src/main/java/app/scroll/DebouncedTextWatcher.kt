/*
 * Holds back text-change callbacks until typing pauses: each afterTextChanged removes the runnable
 * posted last time from the EditText and posts a new one 300 ms later. Keys typed 100 ms apart
 * therefore give one callback, 300 ms after the last key. The Editable is turned into a string
 * when the runnable runs, not when it is posted.
 */
package app.scroll

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DebouncedTextWatcher(
    private val editText: EditText,
    private val onTextChanged: (String?) -> Unit,
) : TextWatcher {
    private val debounceMillis: Long = 300L
    private var pending: Runnable? = null

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Not needed
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Not needed
    }

    override fun afterTextChanged(s: Editable?) {
        pending?.let { editText.removeCallbacks(it) }
        val runnable = Runnable { onTextChanged(s.toString()) }
        pending = runnable
        editText.postDelayed(runnable, debounceMillis)
    }
}
