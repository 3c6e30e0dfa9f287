/*
 * Stateless object that forwards a throwable to Firebase Crashlytics as a non-fatal report.
 */
package main

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object CrashReportHandler : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
