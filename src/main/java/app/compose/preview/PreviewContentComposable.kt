/*
 * Composable body for a preview: unless skipped, it runs i0.v0_2.f with the callback, then passes
 * ComposeViewAdapter.a a lambda built by m_2.K around a PreviewRenderContent that carries the same
 * preview parameters.
 */
package app.compose.preview

import androidx.compose.ui.tooling.ComposeViewAdapter

class PreviewContentComposable(
    val callback: () -> Unit,
    val adapter: ComposeViewAdapter,
    val frameTime: Long,
    val className: String,
    val methodName: String,
    val previewProviderClass: Class<out j2.a_2<*>>,
    val previewIndex: Int
) : (i0.g_2, Int) -> Unit {
    override fun invoke(composer: i0.g_2, changed: Int) {
        when {
            (changed and 0b1011 != 0b10) || !composer.s() -> {
                i0.v0_2.f(callback, composer)
                ComposeViewAdapter.a(
                    adapter,
                    androidx.activity.m_2.K(
                        composer,
                        1938351266,
                        PreviewRenderContent(
                            frameTime = frameTime,
                            adapter = adapter,
                            className = className,
                            methodName = methodName,
                            previewProviderClass = previewProviderClass,
                            previewIndex = previewIndex,
                        )
                    ),
                    composer,
                    70
                )
            }
            else -> composer.w()
        }
    }
}
