/*
 * Formats footnotes as "(reference) text" entries joined by double HTML line breaks, using one
 * lazily created shared instance. Callers set the footnotes list before formatting, and lookups
 * fall back to a default string when nothing matches.
 */
package com.zenlebex.models

import com.zenlebex.service.model.Footnote

class FootnotesHolder {

    var footnotes: List<Footnote> = arrayListOf()

    fun getAllFootNotesText(default: String = ""): String {
        return if (footnotes.isNotEmpty()) {
            footnotes.joinToString(separator = "<br><br>") { "(${it.reference}) ${it.footnote}" }
        } else {
            default
        }
    }

    /**
     * A missing reference returns every footnote, and it returns the default only when the list is
     * empty.
     */
    fun getFootNotesText(reference: String, default: String): String {
        val footnote = footnotes.find { it.reference == reference }
        val footnoteText =
            if (footnote == null) "" else "(${footnote.reference}) ${footnote.footnote}"
        return if (footnoteText.isBlank()) getAllFootNotesText(default) else footnoteText
    }

    /**
     * The output follows the order of the references, so ["3","1"] gives footnote 3 first, and
     * repeated references repeat entries. There is no fallback to all footnotes.
     */
    fun getFootNotesText(references: List<String>, default: String): String {
        val footnotes = arrayListOf<Footnote>()
        references.forEach { reference ->
            footnotes.addAll(this.footnotes.filter { it.reference == reference })
        }
        return if (footnotes.isNotEmpty()) {
            footnotes.joinToString(separator = "<br><br>") { "(${it.reference}) ${it.footnote}" }
        } else {
            default
        }
    }

    companion object {
        const val ONE = "1"
        const val STAR = "*"
        const val THREE = "3"
        const val DOUBLE_STAR = "$STAR$STAR"
        val INSTANCE: FootnotesHolder by lazy { FootnotesHolder() }
    }
}
