/*
 * Composable body that, unless skipped by the same changed-bits test as PreviewContentComposable,
 * builds a PreviewInvokeAction, may install a clock built from PreviewCleanupAction on the
 * adapter, and then runs the action.
 */
package app.compose.preview

import androidx.compose.ui.tooling.ComposeViewAdapter

class PreviewRenderContent(
    val frameTime: Long,
    val adapter: ComposeViewAdapter,
    val className: String,
    val methodName: String,
    val previewProviderClass: Class<out j2.a_2<*>>,
    val previewIndex: Int
) : (i0.g_2, Int) -> Unit {
    override fun invoke(composer: i0.g_2, changed: Int) {
        when {
            (changed and 0b1011 != 0b10) || !composer.s() -> {
                val invokeAction = PreviewInvokeAction(
                    ownerName = className,
                    methodName = methodName,
                    composer = composer,
                    previewProviderClass = previewProviderClass,
                    previewIndex = previewIndex,
                    adapter = adapter,
                )
                // A negative frameTime leaves the adapter's clock untouched; zero or more installs
                // one before the preview runs.
                if (frameTime >= 0L) {
                    val cleanupAction = PreviewCleanupAction(adapter = adapter)
                    adapter.`setClock$ui_tooling_release`(h2.c_2(cleanupAction))
                }
                invokeAction()
            }
            else -> composer.w()
        }
    }
}
