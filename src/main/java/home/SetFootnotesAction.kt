/*
 * Replaces the holder's footnotes with a mutable copy of the received list, so later edits to the
 * holder do not touch the caller's list.
 */
package home

import com.zenlebex.service.model.Footnote
import com.zenlebex.ui.components.home.HomePresenter

class SetFootnotesAction(private val presenter: HomePresenter) : (List<@kotlin.jvm.JvmSuppressWildcards Footnote>) -> Unit {
  override fun invoke(footnotes: List<@kotlin.jvm.JvmSuppressWildcards Footnote>) {
    presenter.footnotesHolder.footnotes = footnotes.toMutableList()
  }
}
