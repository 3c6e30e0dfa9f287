/*
 * Extends BaseView2 with one call, bindViews, which GenericLogRegDialog implements.
 */
package app.login2

import app.mvp.BaseView2

interface GenericLogRegView : BaseView2 {
    fun bindViews()
}
