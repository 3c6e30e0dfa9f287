/*
 * Holds the mutable state of a product facet filter: category, facet groups, selected values,
 * paging, price range and sort order. Changes leave it two ways. publish snapshots the selection
 * into a FilterState and pushes it to subscribers of observable. Category changes also go as
 * CategoryChanged events to listeners registered on eventSource. updateCategory dispatches the
 * event before publishing, so listeners run before subscribers receive the new state.
 */
package app.facets

import events.Event as Event2
import io.reactivex.rxjava3.subjects.PublishSubject
import app.filter2.CategoryChanged
import app.filter2.FilterState
import sort.SortOption
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.FacetValue
import com.zenlebex.models.ProductCategory

class FacetFilter(
    var category: ProductCategory?,
    var facetGroups: List<FacetGroup>
) {
    val eventSource = FilterEventSource()
    val observers = PublishSubject.create<FilterState>()
    /**
     * hide() exposes the subject read-only, so holders of observable cannot call onNext.
     */
    val observable = observers.hide()
    val selectedValues = HashSet<FacetValue>()
    var selectedCategory: ProductCategory? = category
    val valuesByGroup = HashMap<String, ArrayList<FacetValue>>()
    var limit = 0
    var offset = 0
    var selectedType = FilterKind.NONE

    var total = 0
    var rangeStart = 0 // minimum price
    var rangeEnd = 0 // maximum price

    var sortOrder = SortOption.Recommendation

    fun getSelectedValueIds(): ArrayList<String> {
        val list = ArrayList<String>()

        selectedValues.forEach {
            list.add(it.id)
        }

        return list
    }

    fun getGroupIndex(name: String): Int {
        var index = -1

        for (group in facetGroups) {
            if (group.name == name) {
                // indexOf searches again from the start using equals, so with equal groups it
                // returns the first one's index; the result stays -1 when no group has the name.
                index = facetGroups.indexOf(group)
                break
            }
        }
        return index
    }

    /**
     * Puts "Kategorie" first and "Preis" last, with groups in order between them, except that a
     * "Versandzeitraum" group is inserted at index 0, ahead of "Kategorie". For example, groups
     * [Farbe, Versandzeitraum] give [Versandzeitraum, Kategorie, Farbe, Preis].
     */
    fun getColumnTitles(): ArrayList<String> {
        val list = ArrayList<String>()

        list.add("Kategorie")

        facetGroups.forEach {
            if (it.name == "Versandzeitraum") {
                list.add(0, it.name)
            } else {
                list.add(it.name)
            }
        }
        list.add("Preis")
        return list
    }

    fun publish() {
        // The snapshot carries limit and total but not offset, price range or selected type. It
        // goes only to current subscribers, since a PublishSubject does not replay.
        val state = FilterState(
            selectedCategory?.id,
            getSelectedValueIds(),
            sortOrder,
            limit,
            total
        )

        observers.onNext(state)
    }

    fun publishState() = publish()

    fun selectCategory(from: ProductCategory?, to: ProductCategory) = updateCategory(from, to)

    fun updateCategory(from: ProductCategory?, to: ProductCategory) {
        // The from category replaces category, and the to category becomes the selection.
        category = from
        selectedCategory = to

        val event = CategoryChanged(from, to)

        eventSource.dispatchEvent(event)
        publish()
    }

    class FilterEventSource: SafeObservable<FilterListener>() {
        /**
         * Calls onEvent on each registered listener synchronously, in registration order.
         */
        fun dispatchEvent(event: Event2) = mObservers.forEach { it.onEvent(event) }
        fun emit(event: Event2) = dispatchEvent(event)
    }

    interface FilterListener {
        fun onEvent(event: Event2)
    }

    enum class FilterKind(val label: String) {
        CATEGORIES("Kategorie"),
        DELIVERY_TIME("Versandzeitraum"),
        COLOR("Farbe"),
        SIZE("Größe"),
        BRAND("Marke"),
        PRICE("Preis"),
        NONE("Filter")
    }
}
