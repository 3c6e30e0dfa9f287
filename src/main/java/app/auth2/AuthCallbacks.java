/*
 * Bundles several unrelated single-method callbacks in one class, so one instance can be passed
 * wherever any of these interfaces is expected; only run() reads kind. It parses a crash-report
 * file entry from JSON, reads a count from a cursor, rebuilds a saved login from preferences, and
 * gives fixed results for task callbacks.
 */
package app.auth2;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.zenlebex.repository.remote.auth.AuthStub;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.inappmessaging.internal.Logging;

import app.auth3.Authenticator;

import java.io.IOException;

import app.credential.Credential;

import yc.q_2;

import zd.Task;
import zd.i_2;

/**
 * Shared callback class; {@code kind} selects the logged message in {@link #run()}.
 */
public final class AuthCallbacks implements Authenticator, zd.c_2, q_2.a_2, CrashlyticsReportJsonTransform.a_2, ai.a_2, zd.f_2 {
    public final int kind;

    public AuthCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(JsonReader reader) throws IOException {
        CrashlyticsReport.FilesPayload.File.Builder builder = CrashlyticsReport.FilesPayload.File.builder();
        // Reads one JSON object. Unknown keys are skipped so extra fields don't stop parsing, and
        // a missing key leaves that builder field unset. "contents" arrives as Base64 text and is
        // decoded to raw bytes.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("filename")) {
                builder.setFilename(reader.nextString());
            } else if (name.equals("contents")) {
                builder.setContents(Base64.decode(reader.nextString(), Base64.NO_WRAP));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Only the first column of the first row is read; an empty cursor yields 0 rather than
        // null.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public final Credential loadStoredLogin(AuthStub authStub, SharedPreferences prefs) {
        // Same lookup as STORED_LOGIN_LOADER: with no saved "login_auth" value, no credential is
        // built and null is returned.
        String auth = prefs.getString("login_auth", null);
        return auth != null ? new StoredLoginSession(auth, authStub, prefs) : null;
    }

    @Override
    public final void onComplete(Task task) {
        task.o();
    }

    @Override
    public final void run() {
        // Kind 4 logs the rate limiter message; every other kind logs the cache message.
        switch (kind) {
            case 4:
                Logging.logd("Rate limiter client write success");
                return;
            default:
                Logging.logd("Wrote to cache");
                return;
        }
    }

    @Override
    public final Task then(Object obj) {
        return i_2.e(null);
    }
}
