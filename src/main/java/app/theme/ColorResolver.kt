package app.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.annotation.ColorRes

/**
 * Resolves a color resource against the context's theme and returns it in packed form.
 */
object ColorResolver {
    /**
     * Resolves against context.theme so theme-dependent colors apply, then packs it as a Color.
     */
    fun getPackedColor(context: Context, @ColorRes id: Int) = Color(context.resources.getColor(id, context.theme))
}
