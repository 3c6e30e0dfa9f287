/*
 * Wraps a layout made of a single TextView, built either directly or through bind; getRoot returns
 * that TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewOnlyBinding implements ViewBinding {

    public final TextView textView;

    public TextViewOnlyBinding(TextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }

    /**
     * Makes no lookups, because the root is the text view.
     */
    public static TextViewOnlyBinding bind(View rootView) {
        // A root of any other view type makes this cast throw ClassCastException.
        return new TextViewOnlyBinding((TextView) rootView);
    }
}
