/*
 * Event subclass holding a nullable category and a required ProductCategory selection.
 */
package app.filter2

import events.Event
import com.zenlebex.models.ProductCategory

class CategoryChanged constructor(val category: ProductCategory?, val selection: ProductCategory) : Event()
