/*
 * Records the current composition in the CompositionDataRecord, runs content through k0_2.a with
 * two provided values, one being that set, and registers itself to run again.
 */
package app.compose.preview

import androidx.compose.ui.platform.l1_2
import i0.k0_2
import i0.t1_2

fun PreviewSetContent(
    compositionDataRecord: CompositionDataHolder,
    content: (i0.g_2, Int) -> Unit,
    parentComposer: i0.g_2,
    changed: Int,
) {
    val composer = parentComposer.q(-913922352)
    // Change flags: bits of each parameter tell whether it differs from the last composition
    var dirty = changed
    // When the caller left bits 0xe at zero, they become 4 if composer.E returns true for the
    // holder, else 2.
    if (changed and 0xe == 0) {
        dirty = (if (composer.E(compositionDataRecord)) 4 else 2) or changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or if (composer.E(content)) 32 else 16
    }
    // 18 means both parameters reported 2 and 16 with the other masked bits clear, so the body is
    // skipped only then and when composer.s() is true.
    if (dirty and 0x5b == 18 && composer.s()) {
        composer.w()
    } else {
        composer.p = true
        val compositions = (compositionDataRecord as CompositionDataRecord).compositions
        compositions.add(composer.c)
        k0_2.a(
            arrayOf<t1_2>(l1_2.a_5.b(true), s0.c_2.a_5.b(compositions)),
            content,
            composer,
            dirty and 0x70 or 8
        )
    }
    // When composer.T() is non-null, its d gets a lambda that reruns this function with the same
    // arguments and changed or 1.
    composer.T()?.d = { nextComposer: i0.g_2, _: Int ->
        PreviewSetContent(compositionDataRecord, content, nextComposer, changed or 1)
    }
}
