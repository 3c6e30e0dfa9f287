/*
 * Clock callback for a preview: calls k() on the ComposeView's first child when it is an s2_2,
 * then reads m_2.i's g under the m_2.c lock and calls m_2.a() outside that lock.
 */
package app.compose.preview

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.s2_2
import androidx.compose.ui.tooling.ComposeViewAdapter
import r0.m_2

class PreviewCleanupAction(
    val adapter: ComposeViewAdapter
) : () -> Unit {
    override fun invoke() {
        val composeView = adapter.getChildAt(0) as ComposeView
        val androidView = composeView.getChildAt(0)
        (androidView as? s2_2)?.k()
        // Only flush when there are pending changes
        val hasPendingChanges = synchronized(m_2.c) {
            !m_2.i.get().g.isNullOrEmpty()
        }
        if (hasPendingChanges) {
            m_2.a()
        }
    }
}
