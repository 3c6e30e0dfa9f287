package app.facets

import android.database.Observable
import app.basket3.Logger2

/**
 * An observable from the Android API that skips registering an observer twice
 * or unregistering one that is not registered, and logs such attempts instead.
 */
open class SafeObservable<T> : Observable<T>() {
    override fun registerObserver(observer: T) {
        // The base class throws IllegalStateException on a duplicate observer. Checking first
        // turns that case into a logged warning.
        val captured = synchronized(mObservers) {
            mObservers.contains(observer)
        }

        if (captured) {
            Logger2.logWarning("SafeObserver", "Tried to register an observer that is already registered: $observer")
            return
        }
        super.registerObserver(observer)
    }

    override fun unregisterObserver(observer: T) {
        val captured = synchronized(mObservers) {
            mObservers.contains(observer)
        }

        // The base class also throws on an unknown observer, so that case is only logged here.
        if (!captured) {
            Logger2.logWarning("SafeObserver", "Tried to unregister an observer that is not registered: $observer")
            return
        }
        super.unregisterObserver(observer)
    }
}
