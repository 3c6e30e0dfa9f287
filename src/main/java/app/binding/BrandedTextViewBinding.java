/*
 * Wraps a layout made of a single branded text view, which is both the bound field and the root
 * that getRoot returns.
 */
package app.binding;

import android.view.View;

import com.zenlebex.widget.B4FTextView;

import androidx.viewbinding.ViewBinding;

public final class BrandedTextViewBinding implements ViewBinding {

    public final B4FTextView textView;

    public BrandedTextViewBinding(B4FTextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }
}
