/*
 * Sets up font lookup state for a Lottie drawable: two empty maps keyed by family and by name, an
 * m0_2 built with 1, the ".ttf" extension, and an AssetManager taken from the callback's view.
 */
package app.lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import c0.m0_2;

import java.util.HashMap;

public final class FontAssets {
    public final String fontExtension;
    public final m0_2 lruCache;
    public final AssetManager assetManager;
    public final HashMap fontsByFamily;
    public final HashMap fontsByName;

    public FontAssets(Drawable.Callback callback) {
        this.lruCache = new m0_2(1);
        this.fontsByFamily = new HashMap();
        this.fontsByName = new HashMap();
        this.fontExtension = ".ttf";
        // A callback that is not a View, null included since instanceof is false for null, leaves
        // assetManager null.
        if (callback instanceof View) {
            this.assetManager = ((View) callback).getContext().getAssets();
        } else {
            n5.c_2.b("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
        }
    }
}
