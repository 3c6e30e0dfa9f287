package app.ui.dialogs

import app.mvp.BaseView

/**
 * Adds only a retry callback to BaseView.
 */
interface MessageView : BaseView {
  fun onRetry()
}
