/*
 * Renders a horizontal strip of filter chips: a general filter button, a sorting chip, and one
 * chip for each column title of the view model's filter. All three chip kinds draw through
 * FilterChipContent, which sets the chip's background color from the selected flag and shows an
 * optional icon and a one-line label. Clicks on type chips become FacetFilter.FilterKind values
 * through StatusLookup.fromName, the general button sends NONE, and sorting clicks go to their own
 * callback. Counts are read from view model state and from onGetFacetCount while composing, so
 * chips show current numbers whenever the strip recomposes.
 */
package app.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.status.StatusLookup
import app.facets.FacetFilter
import app.facets.FacetFilterViewModel
import app.theme.TextStyles
import com.zenlebex.R
import sort.SortOption

@Composable
fun SortingButton(
    onClick: () -> Unit,
    sorting: SortOption,
    modifier: Modifier = Modifier,
) {
    // Any sort order other than Recommendation counts as one active choice, so the label becomes
    // the sorting string plus " (1)".
    val isSelected = sorting != SortOption.Recommendation

    val label: String = stringResource(R.string.sorting) + if (isSelected) " (1)" else ""

    FilterChipContent(isSelected, label, icon = null, modifier = modifier.clickable(onClick = onClick))
}

@Composable
fun FilterTypeItem(
    filterTypeName: String,
    count: Int,
    onTypeClicked: (FacetFilter.FilterKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelected = count > 0
    // For example, a type named "Price" with count 3 reads "Price (3)", while a count of 0 shows
    // the bare name and an unselected chip.
    val label: String = if (count > 0) "$filterTypeName ($count)" else filterTypeName

    FilterChipContent(isSelected,
        label,
        icon = null,
        modifier = modifier.clickable {
            // The display name is turned back into a kind on each click, so chip names must be
            // ones fromName can resolve.
            val kind = StatusLookup.fromName(filterTypeName)
            onTypeClicked(kind)
        }
    )
}

@Composable
fun FilterTypeButton(
    count: Int,
    onTypeClicked: (FacetFilter.FilterKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelected = count > 0

    val icon = painterResource(id = R.drawable.ic_filters_black)
    // With no active selections the label is empty, and FilterChipContent then shows only the
    // icon.
    val label = if (isSelected) "($count)" else ""

    FilterChipContent(isSelected,
        label,
        icon = icon,
        modifier = modifier.clickable { onTypeClicked(FacetFilter.FilterKind.NONE) }
    )
}

@Composable
fun FilterChipContent(
    isSelected: Boolean,
    text: String,
    icon: Painter?,
    modifier: Modifier,
) {
    val labelColor = colorResource(id = R.color.md_theme_onSecondaryContainer)
    // Despite its name, this color fills the chip's rounded background, so it is what marks a chip
    // as selected.
    val iconColor = if (isSelected) {
        colorResource(id = R.color.mc_theme_secondary_variant_3)
    } else {
        colorResource(id = R.color.mc_theme_secondary_variant_2)
    }
    val shape = RoundedCornerShape(32)

    Box(modifier = modifier
        .padding(end = 4.dp),
        Alignment.Center
    ) {

        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(iconColor, shape)
                .clip(shape)
                .padding(horizontal = 24.dp,
                    vertical = 8.5.dp))
        {
            // The icon is only shown when one is passed; it is always the filter icon
            icon?.let {
                Icon(painterResource(id = R.drawable.ic_filters_black), "",
                    tint = colorResource(id = R.color.md_theme_onSecondaryContainer))
            }


            // An empty label adds no Text at all, which keeps icon-only chips from gaining extra
            // width.
            if (text.isNotEmpty()) {
                Text(text,
                    color = labelColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = TextStyles.chipLabel)
            }
        }
    }

}

@Composable
fun FilterList(
    filterViewModel: FacetFilterViewModel,
    onSortingClicked: () -> Unit,
    onTypeClicked: (FacetFilter.FilterKind) -> Unit,
    onGetFacetCount: (FacetFilter.FilterKind) -> Int,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier = modifier
        .background(colorResource(id = R.color.md_theme_surface), RectangleShape),
        contentPadding = PaddingValues(start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 16.dp)

    ) {

        item {
            // The total adds the number of values chosen across all groups, plus one each for a
            // category, a price and a non-default sort. Example: groups holding [x, y] and [],
            // category "Shoes", empty price text and Recommendation sorting give 2 + 1 + 0 + 0 =
            // 3.
            val filterCount = run {
                val countMap = filterViewModel.valuesByGroupState
                var count = 0

                for (entry in countMap) {
                    if (entry.value.isNotEmpty()) {
                        count += entry.value.size
                    }
                }


                val categoriesText =
                    filterViewModel.describeType(FacetFilter.FilterKind.CATEGORIES)


                // A category text of "Alle Artikel" counts as no category restriction and adds
                // nothing.
                if (categoriesText.isNotEmpty()
                    && categoriesText != "Alle Artikel") {
                    count += 1
                }


                val priceText =
                    filterViewModel.describeType(FacetFilter.FilterKind.PRICE)


                // Any non-empty price description counts as exactly one active filter, however
                // many values it covers.
                if (priceText.isNotEmpty()) {
                    count += 1
                }

                val sortingCount =
                    if (filterViewModel.sortOrderState.value == SortOption.Recommendation)
                        0 else 1


                count + sortingCount
            }

            FilterTypeButton(filterCount,
                onTypeClicked = onTypeClicked)
        }

        item {
            SortingButton(sorting = filterViewModel.sortOrderState.value,
                onClick = onSortingClicked)
        }

        // Each column title is both the chip label and the key used to look up its facet count
        // through StatusLookup.fromName.
        val allKinds = filterViewModel.filter.getColumnTitles()
        items(allKinds) { kind ->
            FilterTypeItem(kind,
                onGetFacetCount(StatusLookup.fromName(kind)),
                onTypeClicked)
        }
    }
}
