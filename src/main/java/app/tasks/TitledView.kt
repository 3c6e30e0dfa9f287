/*
 * Presenter-side contract over NavigableView that supplies a title string and can refresh.
 */
package app.tasks

import app.mvp.BaseView

interface TitledView : BaseView<NavigableView> {
    fun getTitle(): String
    fun refresh()
}
