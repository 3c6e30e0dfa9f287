/*
 * Collects hit parameters as a name-to-value map, seeded at construction with the given screen
 * name under the key "&pa". put adds or replaces entries, and toString prints a copy whose keys
 * have any leading "&" removed.
 */
package app.analytics.params;

import com.google.android.gms.common.internal.Preconditions;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@VisibleForTesting
public final class HitParameters {
    public final HashMap params = new HashMap();

    public HitParameters(String screenName) {
        put("&pa", screenName);
    }

    /**
     * A null name throws at the check and nothing is stored. Null values are accepted, and a
     * repeated name replaces its earlier value.
     */
    public final void put(String name, String value) {
        Preconditions.checkNotNull(name, "Name should be non-null");
        params.put(name, value);
    }

    // Keys starting with "&" are written without that character.
    @Override // java.lang.Object
    public final String toString() {
        HashMap map = new HashMap();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) params.entrySet()) {
            if (entry.getKey().startsWith("&")) {
                // If both "&x" and "x" are present, both land on key "x" and the entry iterated
                // last wins.
                map.put(entry.getKey().substring(1), entry.getValue());
            } else {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return String.valueOf(map);
    }
}
