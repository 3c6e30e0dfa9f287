/*
 * Builds a price range filter from a RangeSlider and two digit-only text fields, kept in step
 * through three remembered states: the slider range, the min text and the max text. Dragging the
 * slider rewrites both texts and reports the range through onPriceRangeSelected only when the drag
 * ends. Typing in either field clamps the text against the facet's upper bound and reports at
 * once, but only while min stays below max. A true loadingState on the view model resets
 * everything to the full facet bounds and clears the flag.
 */
package app.filter

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.facets.FacetFilterViewModel
import app.theme.CurrencyTextStyle
import com.zenlebex.R
import kotlin.math.ceil
import kotlin.math.floor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PriceRangeFilter(
    filterViewModel: FacetFilterViewModel,
    priceFacetLowerBound: Int,
    priceFacetUpperBound: Int,
    priceFacetCurrentLow: Int,
    priceFacetCurrentHigh: Int,
    onPriceRangeSelected: (lower: Int, upper: Int) -> Unit
) {
    // remember has no keys, so these states are seeded from priceFacetCurrentLow/High only on
    // first composition; later changes to those arguments reach them only through the loading
    // reset below.
    val sliderPosition = remember {
        mutableStateOf(
            priceFacetCurrentLow.toFloat()..priceFacetCurrentHigh.toFloat()
        )
    }
    val selectedMinPrice = remember { mutableStateOf(priceFacetCurrentLow.toString()) }
    val selectedMaxPrice = remember { mutableStateOf(priceFacetCurrentHigh.toString()) }

    // Reading through the delegate subscribes this composable, so setting loadingState to true
    // elsewhere triggers the reset on the next recomposition.
    val loading by filterViewModel.loadingState

    // The reset writes state during composition and then sets the flag back to false, so it runs
    // once per true value; with bounds 0 and 500 the slider becomes 0f..500f and the texts become
    // "0" and "500".
    if (loading) {
        sliderPosition.value =
            priceFacetLowerBound.toFloat()..priceFacetUpperBound.toFloat()
        selectedMinPrice.value = priceFacetLowerBound.toString()
        selectedMaxPrice.value = priceFacetUpperBound.toString()

        filterViewModel.loadingState.value = false
    }

    Column(modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()) {
        // Each drag step truncates the floats into the texts, so 12.7 shows as "12", while the
        // caller is told only once in onValueChangeFinished.
        RangeSlider(
            value = sliderPosition.value,
            onValueChange = { range ->
                sliderPosition.value = range
                selectedMaxPrice.value = range.endInclusive.toInt().toString()
                selectedMinPrice.value = range.start.toInt().toString()
            },
            valueRange = priceFacetLowerBound.toFloat()..priceFacetUpperBound.toFloat(),
            onValueChangeFinished = {
                onPriceRangeSelected(
                    sliderPosition.value.start.toInt(),
                    sliderPosition.value.endInclusive.toInt()
                )
            },
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colors.primary,
                activeTrackColor = MaterialTheme.colors.primary
            ),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The raw min text is shown through coerceMinPrice; with upper bound 500 and current
            // low 20, a typed "600" displays as "20" and a blank text stays blank.
            PriceTextField(
                defaultValue = priceFacetCurrentLow.toString(),
                value = coerceMinPrice(priceFacetUpperBound, priceFacetCurrentLow, selectedMinPrice.value),
                onValueChange = { value ->
                    val trimmedValue = value.trim()
                    if (trimmedValue.isNotBlank()) {
                        // The trimmed text is kept as typed, not coerced; the coerced form exists
                        // only for display.
                        selectedMinPrice.value = trimmedValue

                        // check boundaries of max filter with new value for min filter
                        var max =
                            coerceMaxPrice(priceFacetUpperBound, selectedMaxPrice.value)
                        // A cleared max field falls back to priceFacetCurrentHigh so the
                        // comparison below still has a number.
                        if (max.isBlank()) {
                            max = priceFacetCurrentHigh.toString()
                        }

                        // Only a strictly increasing range is applied; with max "300", typing
                        // "350" updates the text but neither moves the slider nor calls
                        // onPriceRangeSelected.
                        if (selectedMinPrice.value.toFloat() < max.toFloat()) {
                            sliderPosition.value =
                                selectedMinPrice.value.toFloat()..max.toFloat()

                            onPriceRangeSelected(
                                selectedMinPrice.value.toInt(),
                                max.toInt()
                            )
                        }
                    } else {
                        // A cleared field stays blank here; PriceTextField puts its default back
                        // when focus leaves.
                        selectedMinPrice.value = ""
                    }
                }
            )

            PriceTextField(
                defaultValue = priceFacetCurrentHigh.toString(),
                value = coerceMaxPrice(priceFacetUpperBound, selectedMaxPrice.value),
                onValueChange = { value ->
                    val trimmedValue = value.trim()
                    if (trimmedValue.isNotBlank()) {
                        // Unlike the min field, the max text is stored already clamped, so with
                        // upper bound 500 a typed "900" is kept as "500".
                        selectedMaxPrice.value = coerceMaxPrice(priceFacetUpperBound, trimmedValue)

                        // check boundaries of min filter for new value of max filter
                        var min =
                            coerceMinPrice(priceFacetUpperBound, priceFacetCurrentLow, selectedMinPrice.value)
                        // A blank min falls back to priceFacetCurrentLow, mirroring the max
                        // fallback in the min handler.
                        if (min.isBlank()) {
                            min = priceFacetCurrentLow.toString()
                        }
                        // An equal or lower max leaves the slider and the caller unchanged,
                        // keeping the slider range strictly increasing.
                        if (min.toFloat() < selectedMaxPrice.value.toFloat()) {
                            sliderPosition.value =
                                min.toFloat()..selectedMaxPrice.value.toFloat()

                            onPriceRangeSelected(
                                min.toInt(),
                                selectedMaxPrice.value.toInt()
                            )
                        }
                    } else {
                        selectedMaxPrice.value = ""
                    }
                }
            )
        }
    }
}

/**
 * textHolder is not state, so the shown text comes from value on each recomposition and the
 * caller's state decides what the field displays.
 */
@Composable
fun PriceTextField(defaultValue: String, value: String, onValueChange: (value: String) -> Unit) {
    // plain local copy of the value, not remembered across recompositions
    var textHolder = value

    Row(
        modifier = Modifier
            .height(96.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.onPrimary,
                shape = RoundedCornerShape(1.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextField(
            value = textHolder,
            onValueChange = {
                val filteredText = it.filter { letter -> letter.isDigit() }
                textHolder = filteredText
                onValueChange(filteredText)
            },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged {
                    // When focus leaves an empty field, defaultValue is put back and passed to
                    // onValueChange, so the parent handles it like a typed entry.
                    if (!it.isFocused) {
                        if (textHolder.isBlank()) {
                            textHolder = defaultValue
                            onValueChange(defaultValue)
                        }
                    }
                },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.md_theme_onSurface),
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // The euro sign is fixed text beside the field and is never part of the value passed on.
        Text(
            text = "€",
            modifier = Modifier
                .padding(start = 0.dp, end = 12.dp)
                .align(Alignment.CenterVertically),
            color = colorResource(id = R.color.md_theme_onSurface),
            style = CurrencyTextStyle
        )
    }
}

/**
 * Blank input stays blank, values up to maxBoundary are kept, and larger ones become maxBoundary.
 * With maxBoundary 500, "700" gives "500". The value must parse as a number, or toFloat throws.
 */
fun coerceMaxPrice(maxBoundary: Int, value: String): String {
    return if (value.isBlank()) {
        ""
    } else if (value.toFloat() <= maxBoundary) {
        // ceil rounds values within the bound up to a whole number, so "12.3" gives "13".
        ceil(value.toFloat()).toInt().toString()
    } else {
        maxBoundary.toString()
    }
}

/**
 * Blank input stays blank, values strictly below maxBoundary are floored ("12.7" gives "12"), and
 * any value at or above maxBoundary becomes fallbackValue, not the boundary: with maxBoundary 500
 * and fallback 20, "500" gives "20". Text that is not a number makes toFloat throw.
 */
fun coerceMinPrice(maxBoundary: Int, fallbackValue: Int, value: String): String {
    return if (value.isBlank()) {
        ""
    } else if (value.toFloat() < maxBoundary) {
        floor(value.toFloat()).toInt().toString()
    } else {
        fallbackValue.toString()
    }
}
