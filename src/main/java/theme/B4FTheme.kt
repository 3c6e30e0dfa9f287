/*
 * Wraps Compose content in the Material theme and supplies an AppColors instance through
 * LocalAppColors, so any composable inside can read the app colours.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import colors.AppColors
import colors.LocalAppColors

/**
 * The app's Compose theme: Material defaults plus the app colours for the filter drawer.
 */
@Composable
fun B4FTheme(content: @Composable () -> Unit) {
    // AppColors() is built anew each time the theme recomposes.
    CompositionLocalProvider(LocalAppColors provides AppColors()) {
        MaterialTheme(content = content)
    }
}

object AppTextStyles {
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val header = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}
