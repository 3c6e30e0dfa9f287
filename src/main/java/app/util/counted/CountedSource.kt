/*
 * Exposes items as a possibly null ItemSequence together with their count.
 */
package app.util.counted

import app.sequence.ItemSequence

interface CountedSource<T> {
    fun flow(): ItemSequence<T>?

    fun getCount(): Int
}
