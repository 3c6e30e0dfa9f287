/*
 * Supplies the filter drawer's button and header colours through a static composition local whose
 * default is AppColors().
 */
package colors

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours the filter drawer reads through LocalAppColors.
 */
data class AppColors(
    val buttonBackground: Color = Color(0xFF1A1A1A),
    val buttonContent: Color = Color.White,
    val headerText: Color = Color(0xFF1A1A1A)
)

val LocalAppColors = staticCompositionLocalOf { AppColors() }
