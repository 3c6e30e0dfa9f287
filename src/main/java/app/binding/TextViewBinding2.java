/*
 * Wraps a layout consisting of one TextView, which is both the only bound field and the root that
 * getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {

    public final TextView textView;

    public TextViewBinding2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }
}
