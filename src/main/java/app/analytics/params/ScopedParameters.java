/*
 * Keeps named string parameters in a map. put stores them, withPrefix builds a new map with every
 * key prefixed, and toString prints the stored map as it is.
 */
package app.analytics.params;

import com.google.android.gms.common.internal.Preconditions;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@VisibleForTesting
public final class ScopedParameters {
    public final HashMap params = new HashMap();

    // Prepends prefix to every key and returns the result.
    public final HashMap<String, String> withPrefix(String prefix) {
        // A new map is built on each call, so the caller may change it without touching params.
        // For example, prefix "x" and key "id" give "xid", and no entries give an empty map.
        HashMap<String, String> prefixedMap = new HashMap();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) params.entrySet()) {
            String key = entry.getKey();
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append(key);
            prefixedMap.put(sb.toString(), entry.getValue());
        }
        return prefixedMap;
    }

    // Stores name, value as a parameter pair.
    public final void put(String name, String value) {
        Preconditions.checkNotNull(name, "Name should be non-null");
        params.put(name, value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(params);
    }
}
