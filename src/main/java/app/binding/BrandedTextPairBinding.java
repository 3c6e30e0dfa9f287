/*
 * Holds two branded text views from a layout whose root is the first one, so getRoot returns
 * firstText; no lookup happens here.
 */
package app.binding;

import android.view.View;

import com.zenlebex.widget.B4FTextView;

import androidx.viewbinding.ViewBinding;

public final class BrandedTextPairBinding implements ViewBinding {

    public final B4FTextView firstText;
    public final B4FTextView footer;
    public final B4FTextView secondText;

    public BrandedTextPairBinding(B4FTextView firstText, B4FTextView secondText) {
        this.firstText = firstText;
        // footer and secondText are set from the same argument, so both fields point to one view.
        this.footer = secondText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return firstText;
    }
}
