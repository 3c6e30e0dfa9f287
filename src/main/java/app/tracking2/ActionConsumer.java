/*
 * Serves as one RxJava Consumer whose behaviour the kind picks. Kind 0 takes the emitted value as
 * a Throwable and blanks the user segment fields kept in the LocalUserStore payload. Every other
 * kind hands the emitted value to the Function1 payload. The payload must match the kind, or the
 * cast throws ClassCastException.
 */
package app.tracking2;

import android.content.SharedPreferences;

import app.localstore.LocalUserStore;

import app.scroll.PreferencesKt;

import com.zenlebex.core.B4FApp;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.functions.Consumer;

public final class ActionConsumer implements Consumer {

    private final int kind;
    private final Object payload;

    public ActionConsumer(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object obj) {

        // Only 0 is a named case, so any other kind takes the Function1 path.
        switch (kind) {
            case 0:
                final LocalUserStore userPreferences = (LocalUserStore) payload;
                throwable((Throwable) obj, userPreferences);
                break;
            default:
                clickConsumer((Function1) payload, obj);
                break;
        }
    }

    // Clears the stored user segment data after a failed request.
    private final void throwable(final Throwable throwable, final LocalUserStore userPreferences) {
        B4FApp app = B4FApp.instance;
        SharedPreferences preferences = userPreferences.preferences;
        // The throwable itself is never read; every failure resets the same fields.
        PreferencesKt.putString(preferences, "subscriberKey", "");
        PreferencesKt.putString(preferences, "customerState", "");
        PreferencesKt.putString(preferences, "membershipType", "");
        // The concatenation yields the bare prefix "LEVEL_".
        PreferencesKt.putString(preferences, "bestFriendsLevel", "LEVEL_".concat(""));
    }

    private final void clickConsumer(final Function1 function1, final Object obj) {
        function1.invoke(obj);
    }
}
