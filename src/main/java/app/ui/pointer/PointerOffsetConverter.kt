/*
 * Maps Long-encoded offsets between local and global coordinate spaces.
 */
package app.ui.pointer

interface PointerOffsetConverter {
    fun toLocal(offset: Long): Long

    fun toGlobal(offset: Long): Long
}
