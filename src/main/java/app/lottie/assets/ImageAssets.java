/*
 * Holds image entries for a Lottie drawable, keyed by string id, along with a folder path that is
 * made to end in '/' and a context taken from the callback's view. updateBitmap replaces one
 * entry's bitmap under a lock shared by all instances.
 */
package app.lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import b5.h0_2;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssets {
    /**
     * Static, so bitmap updates on every ImageAssets instance are serialized against each other,
     * not just within one.
     */
    public static final Object bitmapLock = new Object();
    public final Map<String, h0_2> imageAssets;
    public final String imageFolder;
    public final Context context;

    public ImageAssets(Drawable.Callback callback, String str, Map map) {
        // E.g. "images" becomes "images/", "images/" stays as it is, and an empty or null string
        // is kept unchanged because TextUtils.isEmpty is true for both.
        this.imageFolder = (TextUtils.isEmpty(str) || str.charAt(str.length() - 1) == '/') ? str : str + '/';
        if (callback instanceof View) {
            this.context = ((View) callback).getContext();
            // Stored as given, not copied, so updateBitmap writes into the entries of the caller's
            // own map.
            this.imageAssets = map;
        } else {
            n5.c_2.b("LottieDrawable must be inside of a view for images to work.");
            // The supplied map is dropped here, so later updateBitmap calls find no entry for any
            // key.
            this.imageAssets = new HashMap();
            this.context = null;
        }
    }

    public final void updateBitmap(String str, Bitmap bitmap) {
        synchronized (ImageAssets.bitmapLock) {
            // The key must be present: get returns null for an unknown id, and the field write
            // then throws NullPointerException.
            imageAssets.get(str).d = bitmap;
        }
    }
}
