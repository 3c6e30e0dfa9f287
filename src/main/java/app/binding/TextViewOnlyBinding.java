package app.binding;

import android.view.View;
import android.widget.TextView;

import k4.a_2;

/**
 * Binding for a layout that is just one TextView.
 */
public final class TextViewOnlyBinding implements a_2 {

    public final TextView textView;

    public TextViewOnlyBinding(TextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }
}
