/*
 * Describes one newsletter choice; selected has a transient field, so serializers that honor
 * transient leave it out.
 */
package com.zenlebex.service.model.newsletter

import kotlin.jvm.Transient

data class NewsLetterOption(
        val type: String = "",
        val name: String = "",
        val description: String = "",
        @Transient var selected: Boolean = false)
