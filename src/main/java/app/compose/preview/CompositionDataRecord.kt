/*
 * Keeps compositions in a weak-keyed set, so entries can be garbage-collected.
 */
package app.compose.preview

import java.util.Collections
import java.util.WeakHashMap

class CompositionDataRecord : CompositionDataHolder {
    val compositions: MutableSet<s0.a_2> = Collections.newSetFromMap(WeakHashMap())
}
