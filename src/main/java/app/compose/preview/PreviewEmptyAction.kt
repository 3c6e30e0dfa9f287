/*
 * A callback that does nothing, shared through its companion instance.
 */
package app.compose.preview

class PreviewEmptyAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = PreviewEmptyAction()
    }
}
