/*
 * A BaseView2 view that adds a single retry callback, onRetry.
 */
package app.ui.dialogs

import app.mvp.BaseView2

interface MessageView : BaseView2 {
  fun onRetry()
}
