/*
 * Contract for getting a URL loader bound to a Context or Fragment; its signatures name the
 * Glide-specific classes directly.
 */
package app.glide

import android.content.Context

import androidx.fragment.app.Fragment

interface ImageLoader {
    fun fromContext(context: Context): GlideImageLoader.GlideUrlLoader
    fun fromFragment(fragment: Fragment): GlideImageLoader.GlideUrlLoader

    interface UrlLoader {
        fun load(url: String?, enableMild: Boolean): GlideImageLoader.DrawableRequest
    }
}
