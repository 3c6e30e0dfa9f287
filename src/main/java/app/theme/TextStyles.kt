package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles and colours of the filter drawer and the filter chips.
 */
val TealGrey = Color(0xFF5F7A80)

val HeaderTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)

val BodyTextStyle = TextStyle(fontSize = 14.sp)

val CaptionTextStyle = TextStyle(fontSize = 12.sp)

val CurrencyTextStyle = TextStyle(fontSize = 16.sp)

object TextStyles {
    val chipLabel = TextStyle(fontSize = 14.sp)
}
