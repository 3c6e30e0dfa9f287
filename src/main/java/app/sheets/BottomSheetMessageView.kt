/*
 * View contract whose one added call asks the dialog to fill in its content.
 */
package app.sheets

import app.mvp.BaseView2

interface BottomSheetMessageView : BaseView2 {
        fun bindContent()
}
