/*
 * Supplies ViewModelProvider with a FacetFilterViewModel bound to the given FacetFilter.
 */
package app.facets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class FacetFilterViewModelFactory(
    private val filter: FacetFilter
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that FacetFilterViewModel can be assigned to, including ViewModel
        // itself, gets one; other classes throw IllegalArgumentException.
        if (modelClass.isAssignableFrom(FacetFilterViewModel::class.java)) {
            return FacetFilterViewModel(
                filter
            ) as T
        }
        throw IllegalArgumentException("Invalid ViewModel Class")
    }

    /**
     * Ignores the creation extras and delegates to the one-argument create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
}
