/*
 * Runs one preview: builds the argument array from previewIndex and previewProviderClass, then
 * passes it spread, with owner, method name and composer, to f0_2.w. Any failure is stored on the
 * adapter before being rethrown.
 */
package app.compose.preview

import androidx.compose.ui.tooling.ComposeViewAdapter

class PreviewInvokeAction(
    val ownerName: String,
    val methodName: String,
    val composer: i0.g_2,
    val previewProviderClass: Class<out j2.a_2<*>>,
    val previewIndex: Int,
    val adapter: ComposeViewAdapter
) : () -> Unit {
    override fun invoke() {
        try {
            val previewArgs = androidx.activity.m_2.b0(previewIndex, previewProviderClass)
            androidx.core.app.f0_2.w(
                ownerName,
                methodName,
                composer,
                *previewArgs
            )
        } catch (t: Throwable) {
            // Unwrap reflection wrappers to get the real cause
            var parameterException: Throwable = t
            // For example, a ReflectiveOperationException wrapping an IllegalStateException stores
            // the IllegalStateException, while a wrapper with no cause is stored itself.
            while (parameterException is ReflectiveOperationException) {
                parameterException = parameterException.cause ?: break
            }
            val errorHolder = adapter.k
            synchronized(errorHolder.lock) {
                errorHolder.exception = parameterException
            }
            // The original throwable propagates, not the unwrapped one stored above.
            throw t
        }
    }
}
