/*
 * Event subclass holding an old and a new category, either possibly null.
 */
package app.filter2

import events.Event
import com.zenlebex.models.ProductCategory

class CategoryReplaced constructor(val oldCategory: ProductCategory?, val newCategory: ProductCategory?) :
    Event()
