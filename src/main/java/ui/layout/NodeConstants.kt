package ui.layout

/**
 * ZERO is a compile-time constant, so reading it never runs this init block.
 */
internal object NodeConstants {
    const val ZERO = 0

    init {
        // Reading the value makes sure NodeDefaults is initialized together with this object
        @Suppress("UNUSED_VARIABLE")
        val value = NodeDefaults.VALUE
    }
}
