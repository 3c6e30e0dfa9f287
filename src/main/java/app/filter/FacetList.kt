/*
 * Renders one facet group as a scrollable filter list and reports chip taps back to the caller. A
 * group with several facets becomes one collapsible row per facet, each with a caption of its
 * current picks. A group with one facet shows that facet's value chips directly. Every level
 * passes down the same group-wide selection list and the same click callback. No composable
 * changes the selection itself: a tap only calls onSizeClicked, so chips change state only when
 * the caller supplies an updated map.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.layout.FlowRow
import app.theme.BodyTextStyle
import app.theme.CaptionTextStyle
import app.theme.HeaderTextStyle
import app.theme.TealGrey
import com.zenlebex.R
import com.zenlebex.models.Facet
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.FacetValue

/**
 * selectedFacetValuesByGroup must hold an entry under facetGroup.name, since both branches read it
 * with !! and throw otherwise.
 */
@Composable
fun FacetList(
    facetGroup: FacetGroup,
    selectedFacetValuesByGroup: Map<String, List<FacetValue>>,
    onSizeClicked: (FacetValue) -> Unit
) {
    LazyColumn(
        Modifier.fillMaxWidth()
    ) {
        // The size check picks the layout: two or more facets give expandable rows, while exactly
        // one facet is laid out inline as a single lazy item.
        if (facetGroup.facets.size > 1) {
            // Each row gets the whole group's selection, not just its own facet's; FacetRow
            // filters it for the caption, and chip matching uses list membership.
            items(facetGroup.facets) { facet ->
                FacetRow(
                    facet = facet,
                    selectedFacetValues = selectedFacetValuesByGroup[facetGroup.name]!!,
                    onSizeClicked = onSizeClicked
                )
            }
        } else {
            // A single facet is shown directly as chips, without an expandable row
            val facet = facetGroup.facets[0]
            item {
                FacetValueFlow(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    facetValues = facet.facetValues,
                    selectedFacetValues = selectedFacetValuesByGroup[
                        facetGroup.name
                    ]!!,
                    onSizeClicked = onSizeClicked
                )
            }
        }
    }
}

@Composable
fun FacetRow(
    facet: Facet,
    selectedFacetValues: List<FacetValue>,
    onSizeClicked: (FacetValue) -> Unit
) {
    // Expansion lives only in remember inside this row, so each facet opens independently and the
    // parent cannot read or set it.
    val (isExpanded, setExpanded) = remember {
        mutableStateOf(false)
    }
    // The icon follows the state: ic_collapse while expanded, ic_expand while collapsed.
    val expandIcon = if (isExpanded) {
        painterResource(id = R.drawable.ic_collapse)
    } else {
        painterResource(id = R.drawable.ic_expand)
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Any tap on the header row flips the state, which also swaps the icon and shows or hides
        // the chip flow below.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clickable { setExpanded(!isExpanded) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Text(
                text = facet.name,
                color = MaterialTheme.colors.onSurface,
                style = HeaderTextStyle
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The caption keeps only selected values whose facetName equals this facet's name
                // and joins their string forms with commas. It is capped at 95dp on one line, with
                // an ellipsis when longer.
                Text(
                    text = selectedFacetValues.filter { it.facetName == facet.name }.joinToString(","),
                    modifier = Modifier.widthIn(max = 95.dp),
                    color = TealGrey,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CaptionTextStyle
                )
                Image(
                    painter = expandIcon,
                    contentDescription = "Expand State",
                    modifier = Modifier.padding(start = 14.dp)
                )
            }
        }
        // Chips are composed only while expanded; a collapsed row shows just the header and
        // caption.
        if (isExpanded) {
            FacetValueFlow(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 40.dp),
                facetValues = facet.facetValues,
                selectedFacetValues = selectedFacetValues,
                onSizeClicked = onSizeClicked
            )
        }
    }
}

@Composable
fun FacetValueFlow(
    modifier: Modifier,
    facetValues: List<FacetValue>,
    selectedFacetValues: List<FacetValue>,
    onSizeClicked: (FacetValue) -> Unit
) {
    FlowRow(
        modifier,
        12.dp,
        16.dp
    ) {
        // A chip counts as selected when an equal FacetValue appears anywhere in the group's
        // selection list.
        facetValues.forEach { facetValue ->
            FacetValueChip(
                value = facetValue,
                selected = facetValue in selectedFacetValues,
                onSizeClicked = onSizeClicked
            )
        }
    }
}

@Composable
fun FacetValueChip(
    value: FacetValue,
    selected: Boolean,
    onSizeClicked: (FacetValue) -> Unit
) {
    // A selected chip has a transparent border over a primary-colour fill at 20% alpha. An
    // unselected chip has a TealGrey border on the surface colour.
    val selectedBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.2f)
    val borderColor = if (selected) Color.Transparent else TealGrey
    val backgroundColor = if (!selected) MaterialTheme.colors.surface else selectedBackgroundColor
    val checkImage = painterResource(id = R.drawable.ic_chip_checkmark)
    // Selected chips trade start padding for the checkmark: 8dp start, the icon, an 8dp gap, then
    // the text and 16dp end. Unselected chips use 24dp on both sides.
    val startPadding = if (selected) 8.dp else 24.dp
    val endPadding = if (selected) 16.dp else 24.dp
    // Clipping comes before border and background so both follow the 8dp rounded corners. Padding
    // comes last so it sits inside the coloured area.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .clickable {
                // The chip reports the tapped value and does not toggle itself; selection changes
                // only through the caller.
                onSizeClicked(value)
            }
            .height(32.dp)
            .wrapContentWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(
                1.dp,
                borderColor,
                RoundedCornerShape(8.dp)
            )
            .background(
                backgroundColor
            )
            .padding(start = startPadding, end = endPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkmark is drawn only for selected chips and has an empty content description.
            if (selected) {
                Image(
                    painter = checkImage,
                    contentDescription = "",
                    modifier = Modifier.padding(
                        end = 8.dp
                    )
                )
            }
            Text(
                text = value.name,
                color = MaterialTheme.colors.onSurface,
                style = BodyTextStyle
            )
        }
    }
}
