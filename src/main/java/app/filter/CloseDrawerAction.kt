/*
 * Wraps a close-drawer callback as a zero-argument function object.
 */
package app.filter

class CloseDrawerAction(
    val onCloseDrawer: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onCloseDrawer()
    }
}
