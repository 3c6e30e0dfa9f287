/*
 * Holds string parameters keyed by name. put fills the map, withPrefix derives a separate map
 * whose keys carry a caller-given prefix, and toString prints the raw map.
 */
package app.analytics.params;

import com.google.android.gms.common.internal.Preconditions;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@VisibleForTesting
public final class ParameterMap {
    public final HashMap params = new HashMap();

    // Prepends prefix to every key and returns the result.
    public final HashMap<String, String> withPrefix(String prefix) {
        // The result is a fresh map, so later put calls leave it unchanged. For example, prefix
        // "cd" and key "1" give the key "cd1", and an empty map yields an empty result.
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
