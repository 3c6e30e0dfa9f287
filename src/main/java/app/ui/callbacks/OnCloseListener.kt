package app.ui.callbacks

/**
 * A listener which can forward the onClose event.
 */
interface OnCloseListener {
    fun onClose()
}
