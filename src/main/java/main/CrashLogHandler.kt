/*
 * Forwards every throwable it receives to Firebase Crashlytics as a non-fatal exception report,
 * without touching any view state.
 */
package main

import com.zenlebex.ui.components.main.MainPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashLogHandler(
    private val presenter: MainPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
