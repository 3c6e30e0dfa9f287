/*
 * Wraps a list of named InsertMapItems groups in a single value.
 */
package com.zenlebex.models.layouts

data class LayoutInsertMap(val layouts: List<InsertMapItems>)
