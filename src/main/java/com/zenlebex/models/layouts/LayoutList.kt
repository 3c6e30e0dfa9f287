/*
 * Wraps a list of LayoutDescription values; all fields are read-only and required.
 */
package com.zenlebex.models.layouts

data class LayoutList(val layouts: List<LayoutDescription>)
