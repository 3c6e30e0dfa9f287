/*
 * A Material3 light scheme with four roles overridden, plus three text styles.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's colours for Compose screens: dark text on a light background, the brand colour for
 * buttons.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // lightColorScheme fills every role not named here with Material defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(0xFF1A1A1A),
            secondaryContainer = Color(0xFFE8E8E8),
            background = Color(0xFFF5F5F5),
            surface = Color.White
        ),
        content = content
    )
}

/**
 * These styles are plain values outside MaterialTheme typography, so screens must apply them
 * directly.
 */
val titleTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

val bodyTextStyle = TextStyle(fontSize = 14.sp)

val buttonTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
