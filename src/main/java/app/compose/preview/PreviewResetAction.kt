/*
 * Also does nothing when invoked; the companion holds one shared instance.
 */
package app.compose.preview

class PreviewResetAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = PreviewResetAction()
    }
}
