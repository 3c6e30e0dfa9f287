/*
 * Applies a chosen category and its facet values to the presenter by building a new Filter from
 * them. It copies the presenter's range texts and offset into that Filter, registers the
 * presenter's observer and subscribes to the filter's state changes. Each later state change
 * replaces the category, returns to page 0 and reloads the list. It then shows the facets and sets
 * facetsLoaded.
 */
package app.ui.dialogs

import androidx.core.app.m_2
import app.filter2.FilterState
import com.zenlebex.models.FacetValue
import com.zenlebex.models.ProductCategory
import com.zenlebex.ui.components.filters.models.Filter
import com.zenlebex.ui.components.product.list.ProductSetPresenter
import kotlin.math.ceil
import kotlin.math.floor

class CategoryFilterHandler(private val presenter: ProductSetPresenter) :
    Function1<Pair<ProductCategory, List<FacetValue>>, Unit> {

    override fun invoke(result: Pair<ProductCategory, List<FacetValue>>) {
        val (category, facets) = result

        // rangeStartText must parse as a number, since an empty or non-numeric text makes toFloat
        // throw. The start rounds down, so "12.7" gives 12.
        val rangeStart = floor(presenter.rangeStartText.toFloat()).toInt()

        presenter.facetFilter = Filter(category, facets)
        presenter.facetFilter?.rangeStart = rangeStart
        presenter.facetFilter?.limit = rangeStart

        // The end is optional and is set only for a non-empty text; it rounds up, so "49.2" gives
        // 50.
        if (presenter.rangeEndText.isNotEmpty()) {
            val rangeEnd = ceil(presenter.rangeEndText.toFloat()).toInt()
            presenter.facetFilter?.rangeEnd = rangeEnd
            presenter.facetFilter?.total = rangeEnd
        }

        presenter.facetFilter?.selectedType = Filter.FilterType.NONE
        presenter.facetFilter?.offset = presenter.offset
        presenter.facetFilter?.eventSource?.registerObserver(presenter.filterObserver)

        // Without a disposable container no subscription is made, so later state changes of this
        // filter never reload the list.
        if (presenter.disposable != null) {
            presenter.disposable!!.add(
                    m_2.g(presenter.facetFilter!!.observable)
                            .subscribe { filterState: FilterState ->
                                presenter.category = filterState.category
                                presenter.page = 0
                                presenter.reload(true, true)
                            }
            )
        }

        if (presenter.facetFilter != null) {
            presenter.view?.showFacets(presenter.facetFilter!!)
        }

        presenter.facetsLoaded = true
    }
}
