/*
 * Configures Glide at startup. Decoding prefers full ARGB_8888 bitmaps, and URL image fetches go
 * out through the app's shared OkHttp client instead of Glide's default network stack.
 */
package com.zenlebex.imageloader;

import android.content.Context;

import com.zenlebex.core.B4FApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 keeps alpha and full colour precision at four bytes per pixel, against two for
        // RGB_565.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // load images through the app's shared OkHttp client
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(B4FApp.getOkHttpClient()));
    }
}
