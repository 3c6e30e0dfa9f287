/*
 * Stateless singleton whose a(MessageDigest) adds no bytes to the digest; toString gives a fixed
 * label.
 */
package cache.keys;

import java.security.MessageDigest;

import ka.e_2;

public final class EmptySignature implements e_2 {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void a(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
