/*
 * Derives read-only Map behaviour from an ImmutableMapImpl subclass: the views and size are new
 * wrappers around, or reads from, the concrete map on each access, and value search, equality,
 * hashing and printing are all computed by walking those views.
 */
package app.collections

import app.immutable.ImmutableMapImpl
import app.immutable.MapBuilderEntries
import app.immutable.MapBuilderKeys
import app.immutable.MapBuilderValues

abstract class ImmutableMap<K, V> : Map<K, V> {
    override val entries: Set<Map.Entry<K, V>> get() = MapBuilderEntries(this as ImmutableMapImpl<K, V>)
    override val keys: Set<K> get() = MapBuilderKeys(this as ImmutableMapImpl<K, V>)
    override val values: Collection<V> get() = MapBuilderValues(this as ImmutableMapImpl<K, V>)
    override val size: Int get() = (this as ImmutableMapImpl<K, V>).length

    /**
     * A linear scan of the entries that compares with ==, so a null argument matches an entry
     * whose value is null.
     */
    override fun containsValue(value: V): Boolean {
        val set = entries
        if (set.isEmpty()) {
            return false
        }
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value == value) {
                return true
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Map<*, *> || size != other.size) {
            return false
        }
        for (map in other.entries) {
            val key: Any? = map.key
            val value: Any? = map.value
            val any: V? = get(key)
            // This rejects the map when the values differ, or when both are null but the key is
            // absent here; for example, {a=null} against {b=null} fails because get(b) is null and
            // containsKey(b) is false.
            if (if (value != any) true else any == null && !containsKey(key)) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun toString(): String {
        // A key or value that is this map itself prints as (this Map), which prevents endless
        // recursion when a map contains itself.
        return entries.joinToString(separator = ", ", prefix = "{", postfix = "}", transform = { entry ->
            val k = if (entry.key === this) "(this Map)" else entry.key.toString()
            val v = if (entry.value === this) "(this Map)" else entry.value.toString()
            "$k=$v"
        })
    }
}
