/*
 * Credential that either wraps a new BasicAuthLogin or, when restored, logs in again by feeding
 * the saved "login_auth" value through a TokenSourceLogin. loadKeyPair reads the keystore key that
 * EncryptedTokenStore encrypts with.
 */
package app.auth2;

import android.content.SharedPreferences;

import app.auth3.AuthProvider;
import app.auth3.Authenticator;
import app.callables.StoredTokenCallable;
import com.zenlebex.repository.remote.auth.AuthStub;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;

import io.reactivex.rxjava3.core.Single;

import app.credential.Credential;

public class StoredLoginSession extends Credential<AuthProvider> {
    public static final Authenticator STORED_LOGIN_LOADER = (authStub, prefs) -> {
        // A null result means nothing was saved, so callers must handle an absent login.
        String auth = prefs.getString("login_auth", null);
        return auth != null ? new StoredLoginSession(auth, authStub, prefs) : null;
    };

    public StoredLoginSession(BasicAuthLogin authStub, String token) {
        super(authStub, token);
    }

    public StoredLoginSession(String tokenCipherText, AuthStub authStub, SharedPreferences prefs) {
        // cache() runs the stored-token callable at most once and replays its result to every
        // later login.
        super(
                new TokenSourceLogin(Single.create(new StoredTokenCallable(tokenCipherText)).cache(), authStub),
                prefs);
    }

    @Override
    public final void clearCredentials(SharedPreferences prefs) {
        // Both keys are removed, so neither the raw token nor the saved header outlives a logout.
        prefs.edit().remove("token").apply();
        prefs.edit().remove("login_auth").apply();
    }

    public static KeyPair loadKeyPair() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null is required before the Android keystore can be queried.
        keyStore.load(null);

        if (!keyStore.containsAlias("b4f-Key")) {
            return null;
        }

        // The cast assumes the alias holds a private key entry.
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("b4f-Key", null);

        return new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
    }
}
