/*
 * Saves a Basic-auth login: the raw token goes under "token" and the Authorization header under
 * "login_auth". The header is RSA-encrypted with a key in the Android keystore when that works.
 * The key pair is created on first use under the alias loadKeyPair reads, so later saves reuse it.
 */
package app.auth2;

import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.zenlebex.core.B4FApp;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import app.credential.CredentialSaver;

public final class EncryptedTokenStore extends StoredLoginSession implements CredentialSaver {
    public final String token;
    public final String plainToken;

    public EncryptedTokenStore(BasicAuthLogin authProvider, String token) {
        super(authProvider, token);
        // token holds the provider's Authorization header, not the token argument; the argument is
        // kept in plainToken.
        this.token = authProvider.authorization;
        this.plainToken = token;
    }

    public static String encryptWithKeystore(String token) throws GeneralSecurityException, IOException {
        KeyPair keyPair = loadKeyPair();

        // With no stored key yet, a self-signed RSA pair is generated under that same alias, valid
        // from now for 100 years.
        if (keyPair == null) {
            B4FApp app = B4FApp.instance;
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 100);

            KeyPairGenerator keyPairGenerator;
            keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(app)
                    .setAlias("b4f-Key")
                    .setSubject(new X500Principal("CN=b4f-Key"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build());
            try {
                keyPair = keyPairGenerator.generateKeyPair();
            } catch (RuntimeException e) {
                // Wrapping the runtime failure keeps it inside the checked exceptions this method
                // declares.
                throw new KeyStoreException("Could not generate key pair", e);
            }
        }

        Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        inputCipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());

        // PKCS1 padding limits the plaintext to the key size in bytes minus 11. DEFAULT Base64
        // flags may insert line breaks in the stored text.
        return Base64.encodeToString(inputCipher.doFinal(token.getBytes()), Base64.DEFAULT);
    }

    @Override
    public final void saveCredentials(SharedPreferences prefs) {
        prefs.edit().putString("token", plainToken).apply();
        SharedPreferences.Editor edit = prefs.edit();
        // If encryption fails for any reason, the header is stored unencrypted instead, so a login
        // is still saved. "token" is already written by a separate edit.
        try {
            edit.putString("login_auth", encryptWithKeystore(token));
        } catch (Exception e) {
            edit.putString("login_auth", token);
        }
        edit.apply();
    }
}
