/*
 * Bundles several unrelated callback interfaces in one class; the type field chooses the branch of
 * apply, and the other methods ignore it. createAuthenticator builds a TokenCredential for the
 * sign-in provider recorded in preferences, extract reports the app's target SDK level, and JSON
 * parsing is delegated to CrashlyticsReportJsonTransform.
 */
package campaign;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import com.zenlebex.repository.remote.auth.AuthStub;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import zd.Task;

import app.auth3.Authenticator;
import app.auth3.FacebookAuthProvider;
import app.auth3.GoogleAuthProvider;
import credentials.Credential;
import credentials.TokenCredential;

public final class CredentialResolver implements o.a_2, zd.c_2, Authenticator, yc.q_2.a_2, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.a_2 {

    public final int type;

    public CredentialResolver(int type) {
        this.type = type;
    }

    @Override
    public final Object a(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.b(jsonReader);
    }

    @Override
    public final Credential createAuthenticator(AuthStub authStub, SharedPreferences sharedPreferences) {
        TokenCredential credential;
        // A missing auth_type gives null here, and equalsIgnoreCase returns false for null, so no
        // provider matches and the method returns null; the same holds for any value other than
        // FACEBOOK or GOOGLE in any letter case, while "google" picks the Google provider.
        String string = sharedPreferences.getString("auth_type", null);
        if (!"FACEBOOK".equalsIgnoreCase(string)) {
            credential = "GOOGLE".equalsIgnoreCase(string) ? new TokenCredential(new GoogleAuthProvider(authStub, ""), sharedPreferences) : null;
        } else {
            credential = new TokenCredential(new FacebookAuthProvider(authStub, ""), sharedPreferences);
        }
        return credential;
    }

    @Override
    public final String extract(Object extractor) {
        ApplicationInfo appInfo = ((Context) extractor).getApplicationInfo();
        // For a target SDK of 33 this returns "33"; with no ApplicationInfo the result is an empty
        // string.
        return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
    }

    @Override
    public final void onComplete(Task completedTask) {
        hj.j_2.f(completedTask, "it");
    }

    @Override
    public final Object apply(Object o) {
        // Only type 0 returns a value; every other type treats the argument as a Throwable and
        // rethrows it as the cause of a SynchronizationException.
        switch (type) {
            case 0:
                return ((c4.a_2) o).p();
            default:
                final Throwable th = (Throwable) o;
                final oc.b_2 logger = yc.q_2.i;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
        }
    }
}
