/*
 * Mirrors a FacetFilter into Compose state for a filter screen. On creation it builds one tree
 * rooted at the selected category and a full tree under a null root covering the filter's
 * category. It then finds the selected category in the full tree, expands the path up to the root
 * and fills treeUpdates with the nodes visible through expanded ancestors. Facet values per group
 * are copied into valuesByGroupState. setType writes both the filter and its state so the two stay
 * in step.
 */
package app.facets

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.zenlebex.models.FacetValue
import com.zenlebex.models.ProductCategory

class FacetFilterViewModel(
    val filter: FacetFilter
): ViewModel() {

    companion object {
        /**
         * Walks from node up to the root, clearing expanded on the node and each ancestor;
         * siblings and descendants keep their flags.
         */
        fun clearExpanded(node: CategoryNode<ProductCategory?>?) {
            node ?: return

            node.expanded = false
            clearExpanded(node.parent)
        }

        /**
         * Sets expanded on node and every ancestor, so collectExpanded from the root reaches the
         * node's children.
         */
        fun markExpanded(node: CategoryNode<ProductCategory?>?) {
            node ?: return

            node.expanded = true
            markExpanded(node.parent)
        }

        /**
         * Recursively converts a category and its children into nodes; a null category gives a
         * lone node with a null value. A child whose value equals an already added child is
         * dropped, so only the first of any duplicates is kept.
         */
        fun buildTree(category: ProductCategory?): CategoryNode<ProductCategory?> {
            val root = CategoryNode<ProductCategory?>(category)

            category ?: return root

            category.children?.let {
                val children = ArrayList<CategoryNode<ProductCategory?>>(it.size)

                for (child in it) {
                    val node = buildTree(child)

                    if (!root.children.contains(node)) {
                        root.children.add(node)
                        node.parent = root
                    }

                    children.add(root)
                }
            }
            return root
        }

        /**
         * Puts the tree of category under a null root that is always expanded, so collectExpanded
         * on it lists at least the main node.
         */
        fun buildRootTree(category: ProductCategory?): CategoryNode<ProductCategory?> {
            val root = CategoryNode<ProductCategory?>(null)
            root.expanded = true
            val main = buildTree(category)

            if (!root.children.contains(main)) {
                root.children.add(main)
                main.parent = root
            }
            return root
        }
    }

    val treeUpdates = SnapshotStateList<CategoryNode<ProductCategory?>>()
    val valuesByGroupState = SnapshotStateMap<String, List<FacetValue>>()
    val categoryState = mutableStateOf(buildTree(filter.selectedCategory))
    val offsetState = mutableStateOf(filter.offset)
    val rangeStartState = mutableStateOf(filter.limit)
    val rangeEndState = mutableStateOf(filter.total)
    val selectedTypeState = mutableStateOf(filter.selectedType)
    val sortOrderState = mutableStateOf(filter.sortOrder)
    val categoryTreeState = mutableStateOf(buildRootTree(filter.category))
    val loadingState = mutableStateOf(false)

    init {
        // Locate the selected category in the full tree, expand its path and collect the visible nodes
        categoryTreeState.value.findNode(categoryState.value.value)?.let {
            if (it.parent != null) {
                clearExpanded(it)
            }
            markExpanded(it)
            // Replaces the standalone node with the one found in the full tree, so categoryState
            // shares parent links and flags with categoryTreeState.
            categoryState.value = it

            val expandedNodes = ArrayList<CategoryNode<ProductCategory?>>()
            // Example: filter category A with selected child B expands root, A and B, giving A,
            // then A's children in order with B's children right after B.
            categoryTreeState.value.collectExpanded(expandedNodes)
            treeUpdates.addAll(expandedNodes)
        }
        populateValues()
    }

    fun setType(type: FacetFilter.FilterKind) {
        filter.selectedType = type
        selectedTypeState.value = type
    }

    /**
     * PRICE returns "start - end" only when the state range differs from the filter's range and
     * otherwise falls through to an empty string. CATEGORIES returns the selected name. Other
     * kinds look up groups by their label, so COLOR reads the "Farbe" group.
     */
    fun describeType(type: FacetFilter.FilterKind): String {
        when (type) {
            FacetFilter.FilterKind.PRICE -> {
                if (rangeEndState.value != filter.rangeEnd ||
                    rangeStartState.value != filter.rangeStart) {
                    return "${rangeStartState.value} - ${rangeEndState.value}"
                }
            } FacetFilter.FilterKind.CATEGORIES -> {
                return categoryState.value.value?.name ?: ""
            }
            else -> valuesByGroupState.get(type.label)?.let {
                return it.joinToString(",")
            }
        }
        return ""
    }

    /**
     * Groups without an entry in valuesByGroup map to an empty list, so every facet group gets a
     * key.
     */
    fun populateValues() = filter.facetGroups.forEach {
        valuesByGroupState.put(it.name, filter.valuesByGroup[it.name] ?: emptyList())
    }
}
