/*
 * No-op reset action: invoking it changes nothing.
 */
package checkout

internal object ResetCheckoutAction : Function0<Unit> {
    override fun invoke() {}
}
