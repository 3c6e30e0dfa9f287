/*
 * Builds the three parts of a product filter drawer: a header, a body and a footer. The header
 * handles back/close navigation and a clear action. The body shows the editor for the filter kind
 * currently selected in the view model. The footer button shows the product count. All three
 * composables read their state from a FacetFilter and a FacetFilterViewModel, and report user
 * actions through callbacks instead of handling them here. Selecting FilterKind.NONE from the
 * header sends the body back to the overview list, because NONE has no branch of its own and falls
 * into the else case.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zenlebex.R
import com.zenlebex.models.FacetValue
import com.zenlebex.models.ProductCategory

import colors.LocalAppColors
import app.facets.FacetFilter
import app.facets.FacetFilter.FilterKind
import app.facets.FacetFilterViewModel
import app.filters.FilterList
import theme.AppTextStyles

/**
 * Recomposes whenever selectedTypeState changes, so the panel swaps editors as soon as the view
 * model's selected kind changes; each branch only reads state and forwards callbacks.
 */
@Composable
fun showFilterPanel(
    filter: FacetFilter,
    filterViewModel: FacetFilterViewModel,
    onFilterTypeSelected: (FilterKind) -> Unit,
    onCategorySelected: (ProductCategory) -> Unit,
    onFacetClicked: (FacetValue) -> Unit,
    onGetSelectionsString: (FilterKind) -> String,
    onPriceRangeSelected: (Int, Int) -> Unit
) {
    // NONE, DELIVERY_TIME and any other kind not listed below all fall through to the else branch,
    // which draws the overview list.
    when (filterViewModel.selectedTypeState.value) {
        FilterKind.CATEGORIES -> {
            // The category branch receives both the flat update list and the tree state from the
            // view model, and hands both to CategoryTreeList unchanged.
            val flatCategoryList = filterViewModel.treeUpdates
            val categoryTree = filterViewModel.categoryTreeState.value
            CategoryTreeList(
                flatCategoryList = flatCategoryList,
                categoryTree = categoryTree,
                onCategorySelected = { productCategory ->
                    onCategorySelected(productCategory)
                }
            )
        }

        FilterKind.PRICE -> {
            // Available bounds come from the filter itself, while the currently chosen low and
            // high values come from the view model's state, so the slider can show a selection
            // inside the full range.
            val minAvailablePrice = filter.rangeStart
            val maxAvailablePrice = filter.rangeEnd
            val minSelectedPrice = filterViewModel.rangeStartState.value
            val maxSelectedPrice = filterViewModel.rangeEndState.value
            PriceRangeFilter(
                filterViewModel = filterViewModel,
                priceFacetLowerBound = minAvailablePrice,
                priceFacetUpperBound = maxAvailablePrice,
                priceFacetCurrentLow = minSelectedPrice,
                priceFacetCurrentHigh = maxSelectedPrice,
                onPriceRangeSelected = { minPrice, maxPrice ->
                    onPriceRangeSelected(minPrice, maxPrice)
                }
            )
        }

        FilterKind.COLOR -> {
            // The facet group is looked up by its label string; an index of -1 or lower means the
            // filter has no such group, and then this branch draws nothing at all.
            val facetGroupIndex = filter.getGroupIndex("Farbe")
            if (facetGroupIndex > -1) {
                val facetValueGroup = filter.facetGroups[facetGroupIndex]
                FacetList(
                    facetGroup = facetValueGroup,
                    selectedFacetValuesByGroup = filterViewModel.valuesByGroupState,
                    onSizeClicked = onFacetClicked
                )
            }
        }

        FilterKind.SIZE -> {
            // Same lookup as the colour branch, with a different group label.
            val facetGroupIndex = filter.getGroupIndex("Größe")
            if (facetGroupIndex > -1) {
                val facetValueGroup = filter.facetGroups[facetGroupIndex]
                FacetList(
                    facetGroup = facetValueGroup,
                    selectedFacetValuesByGroup = filterViewModel.valuesByGroupState,
                    onSizeClicked = onFacetClicked
                )
            }
        }

        FilterKind.BRAND -> {
            // Same lookup again; the clicked facet goes to the shared onFacetClicked callback.
            val facetGroupIndex = filter.getGroupIndex("Marke")
            if (facetGroupIndex > -1) {
                val facetValueGroup = filter.facetGroups[facetGroupIndex]
                FacetList(
                    facetGroup = facetValueGroup,
                    selectedFacetValuesByGroup = filterViewModel.valuesByGroupState,
                    onSizeClicked = onFacetClicked
                )
            }
        }

        // Overview of all filter types, also shown for the delivery time filter
        else -> {
            // The count shown per kind is the number of selected values stored under that kind's
            // label, for example two selected sizes gives 2; a label with no entry gives 0.
            FilterList(
                filterViewModel = filterViewModel,
                onSortingClicked = {},
                onTypeClicked = onFilterTypeSelected,
                onGetFacetCount = { kind -> filterViewModel.valuesByGroupState[kind.label]?.size ?: 0 }
            )
        }
    }
}

/**
 * Footer bar with a single full-width button; its label is the product count passed in, for
 * example 37 gives "37 Produkte", and pressing it calls onCloseDrawer.
 */
@Composable
fun showCloseableDrawer(
    productCount: Int,
    onCloseDrawer: () -> Unit
) {
    Surface(
        color = colorResource(R.color.md_theme_surface),
        shadowElevation = 9.dp
    ) {
        Column() {
            Row(
                modifier = Modifier
                    .height(72.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember keyed on onCloseDrawer keeps the same CloseDrawerAction instance across
                // recompositions, and only builds a new one when a different callback is passed.
                Button(
                    onClick = remember(onCloseDrawer) { CloseDrawerAction(onCloseDrawer) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalAppColors.current.buttonBackground,
                        contentColor = LocalAppColors.current.buttonContent
                    )
                ) {
                    // The count is formatted straight into a fixed label, not taken from a string
                    // resource.
                    Text(
                        text = "$productCount Produkte",
                        style = AppTextStyles.button
                    )
                }
            }
        }
    }
}

/**
 * The selected kind drives the header's icon, title and clear label; NONE means the overview is
 * showing, and any other kind means an editor is open.
 */
@Composable
fun showFilterHeader(
    selectedFilterType: FilterKind,
    onFilterTypeSelected: (FilterKind) -> Unit,
    onRemoveFilters: (FilterKind) -> Unit,
    onCloseDrawer: () -> Unit
) {
    // Attached to the back/close icon below, so that icon can take focus.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // A close icon on the overview and a back arrow inside an editor; the click handler below
    // branches on the same condition.
    val painter = painterResource(
        when (selectedFilterType) {
            FilterKind.NONE -> R.drawable.ic_close
            else -> R.drawable.ic_arrow_back
        }
    )
    val clearLabel = when (selectedFilterType) {
        FilterKind.NONE -> stringResource(id = R.string.filter_clear)
        else -> stringResource(id = R.string.filter_clear_facet_group)
    }
    // The delivery-time kind shows a generic "Filter" title instead of its own label; every other
    // kind shows its label.
    val excludedFromFiltersHeader = when (selectedFilterType) {
        FilterKind.DELIVERY_TIME -> "Filter"
        else -> selectedFilterType.label
    }
    Surface(
        color = colorResource(R.color.md_theme_surface),
        shadowElevation = 9.dp
    ) {
        Column() {
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painter,
                        contentDescription = "Back or Close Button",
                        modifier = Modifier
                            .clickable {
                                // Focus is cleared before navigating, so no focused element keeps
                                // focus while the drawer closes or the body switches.
                                focusManager.clearFocus()
                                when (selectedFilterType) {
                                    FilterKind.NONE -> {
                                        onCloseDrawer.invoke()
                                    }

                                    else -> {
                                        // Going back means selecting NONE, which the panel's else
                                        // branch turns into the overview list.
                                        onFilterTypeSelected(FilterKind.NONE)
                                    }
                                }
                            }
                            .focusable()
                            .focusRequester(focusRequester)
                    )

                    Text(
                        text = excludedFromFiltersHeader,
                        modifier = Modifier.padding(start = 32.dp),
                        color = LocalAppColors.current.headerText,
                        style = AppTextStyles.header
                    )
                }
                // Passes the currently shown kind, so the caller can clear one group or, for NONE,
                // all filters.
                TextButton(onClick = { onRemoveFilters(selectedFilterType) }) {
                    Text(
                        text = clearLabel,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
