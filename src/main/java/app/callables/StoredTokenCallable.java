package app.callables;

import android.util.Base64;

import java.security.KeyPair;

import javax.crypto.Cipher;

import app.auth2.StoredLoginSession;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Emits the stored "login_auth" text, decrypted when a key pair exists. Without a key pair, or on
 * any exception from key, padding or cipher, the text goes out with line feeds removed.
 */
public final class StoredTokenCallable implements SingleOnSubscribe<String> {

    private final String cipherText;

    public StoredTokenCallable(String cipherText) {
        this.cipherText = cipherText;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        String string = cipherText;
        try {
            KeyPair keyPair = StoredLoginSession.loadKeyPair();
            if (keyPair == null) {
                emitter.onSuccess(string.replaceAll("\\x0a", ""));
            } else {
                String decryptValue;
                byte[] decode;
                try {
                    decode = Base64.decode(string, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    decode = null;
                }
                if (decode == null) {
                    // not Base64, so the value is passed on unchanged
                    decryptValue = string;
                } else {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                    decryptValue = new String(cipher.doFinal(decode));
                }
                emitter.onSuccess(decryptValue);
            }
        } catch (Exception ex) {
            emitter.onSuccess(string.replaceAll("\\x0a", ""));
        }
    }
}
