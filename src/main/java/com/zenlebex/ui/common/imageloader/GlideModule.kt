/*
 * Configures the app-wide Glide loader: applyOptions sizes the disk cache, memory cache and bitmap
 * pool and picks a decode format from the heap limit, while registerComponents routes URL image
 * fetches through an OkHttp client.
 */
package com.zenlebex.ui.common.imageloader

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.ObjectKey
import okhttp3.OkHttpClient
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val cacheKey = RequestOptions()
            .signature(ObjectKey(Calendar.getInstance().apply {
                // Because hour * 60 is a multiple of 60, (hour * 60 + minute) % 60 is just the
                // minute, so this rewinds to the top of the hour: at 14:37, 877 % 60 is 37 and 37
                // minutes are subtracted, giving 14:00, before seconds and milliseconds are
                // zeroed.
                add(Calendar.MINUTE, -(get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)) % 60)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time.time))

        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "Glide", 100L * 1024 * 1024))
        val calculator = MemorySizeCalculator.Builder(context).build()
        val memoryCacheSize = calculator.memoryCacheSize
        val bitmapPoolSize = calculator.bitmapPoolSize
        // The memory cache and bitmap pool get 20% more than Glide's device-based defaults,
        // truncated to whole bytes: a 40,000,000-byte default becomes 48,000,000.
        builder.setMemoryCache(LruResourceCache((memoryCacheSize * 1.2).toInt().toLong()))
        builder.setBitmapPool(LruBitmapPool((bitmapPoolSize * 1.2).toInt().toLong()))

        // maxMemory is in bytes, so the division compares whole megabytes; RGB_565 takes 2 bytes
        // per pixel, against 4 for ARGB_8888.
        val defaultFormat =
            if (Runtime.getRuntime().maxMemory() / (1024 * 1024) <= 2048) {
                // Heap limit of 2048 MB or less
                DecodeFormat.PREFER_RGB_565
            } else {
                DecodeFormat.PREFER_ARGB_8888
            }
        builder.setDefaultRequestOptions(RequestOptions().format(defaultFormat))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()
        if (!TextUtils.isEmpty(null)) {
            builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(null, 0)))
        }
        builder.connectTimeout(7000L, TimeUnit.MILLISECONDS)

        // Replacing the GlideUrl-to-InputStream loader sends Glide's network image fetches through
        // this OkHttp client and its 7-second connect timeout.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                builder.build()
            )
        )
    }
}
