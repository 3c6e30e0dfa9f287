/*
 * Event subclass holding a single required ProductCategory named selection, never null.
 */
package app.filter2

import events.Event
import com.zenlebex.models.ProductCategory

class CategorySelected constructor(val selection: ProductCategory) : Event()
