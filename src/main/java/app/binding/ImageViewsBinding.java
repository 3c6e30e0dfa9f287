/*
 * Holds an image root and one image view under two field names. imageView and imgProduct always
 * refer to the same object, both set from the single constructor argument.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageViewsBinding implements ViewBinding {
    public final AppCompatImageView rootView;

    public final AppCompatImageView imageView;

    public final AppCompatImageView imgProduct;

    public ImageViewsBinding(AppCompatImageView rootView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        // An alias of imageView; the constructor takes no separate argument for it.
        this.imgProduct = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
