/*
 * Function object whose invoke runs the wrapped lambda once on each call.
 */
package app.scroll

class ActionRunnable(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
