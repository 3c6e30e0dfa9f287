/*
 * Wraps one value as a key: a(MessageDigest) feeds in the bytes of value.toString() in charset
 * e_2.a, while equals and hashCode defer to the value itself.
 */
package cache.keys;

import androidx.compose.ui.platform.i2_2;

import java.security.MessageDigest;

import ka.e_2;

public final class ObjectKey implements e_2 {

    public final Object value;

    public ObjectKey(Object value) {
        i2_2.g(value);
        this.value = value;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        messageDigest.update(this.value.toString().getBytes(e_2.a));
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if ((other instanceof ObjectKey)) {
            ObjectKey key = (ObjectKey)other;
            // Keys compare equal only when both are ObjectKey and their values are equal; a null
            // other takes the false branch because instanceof is false.
            result = value.equals(key.value);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.value + "}";
    }
}
