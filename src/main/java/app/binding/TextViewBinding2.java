package app.binding;

import android.view.View;
import android.widget.TextView;

import k4.a_2;

/**
 * Binding whose only view is also its root view.
 */
public final class TextViewBinding2 implements a_2 {

    public final TextView textView;

    public TextViewBinding2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }
}
