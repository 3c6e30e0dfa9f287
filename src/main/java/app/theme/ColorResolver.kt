package app.theme

import android.content.Context
import androidx.activity.m_2
import androidx.annotation.ColorRes

/**
 * Resolves a color resource against the context's theme and returns it in packed form.
 */
object ColorResolver {
    /**
     * Resolves against context.theme so theme-dependent colors apply, then packs via m_2.e.
     */
    fun getPackedColor(context: Context, @ColorRes id: Int) = m_2.e(context.resources.getColor(id, context.theme))
}
