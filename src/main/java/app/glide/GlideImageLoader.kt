/*
 * Puts Glide behind the ImageLoader interface. fromContext or fromFragment binds a Glide
 * RequestManager to that lifecycle owner, GlideUrlLoader.load turns a URL into a request builder
 * with full disk caching and the memory cache enabled, and DrawableRequest lets callers add a
 * placeholder and a listener in a chain. Nothing here starts a request: the configured builder is
 * exposed as requestBuilder for the caller to finish.
 */
package app.glide

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.load.engine.DiskCacheStrategy

class GlideImageLoader : ImageLoader {
    class GlideUrlLoader(val requestManager: RequestManager) :
        ImageLoader.UrlLoader {
        override fun load(url: String?, enableMild: Boolean): DrawableRequest {
            val requestBuilder = requestManager
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)

            // When enableMild is true, decoding is switched to ARGB_8888. Otherwise Glide's
            // default decode format stays in effect.
            if (enableMild) {
                requestBuilder.apply(
                    RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                )
            }

            return DrawableRequest(requestBuilder)
        }
    }

    class DrawableRequest(val requestBuilder: RequestBuilder<Drawable>) {
        /**
         * Both setters change the wrapped builder and return this so that calls can be chained; a
         * null placeholder is passed through to Glide unchanged.
         */
        fun placeholder(placeholder: Drawable?): DrawableRequest {
            requestBuilder.placeholder(placeholder)
            return this
        }

        fun listen(requestListener: RequestListener<Drawable>): DrawableRequest {
            requestBuilder.listener(requestListener)
            return this
        }
    }

    override fun fromContext(context: Context): GlideUrlLoader {
        return GlideUrlLoader(Glide.with(context))
    }

    override fun fromFragment(fragment: Fragment): GlideUrlLoader {
        return GlideUrlLoader(Glide.with(fragment))
    }
}
