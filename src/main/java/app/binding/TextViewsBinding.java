/*
 * Binds a root that is itself the text view, so rootView and text are the same instance. bind
 * rejects a null root explicitly before casting it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewsBinding implements ViewBinding {
    public final AppCompatTextView rootView;

    public final AppCompatTextView text;

    public TextViewsBinding(AppCompatTextView rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null root throws a NullPointerException whose message is just "rootView". A root of the
     * wrong type throws a ClassCastException.
     */
    public static TextViewsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup, because the root is the text view itself.
        AppCompatTextView text = (AppCompatTextView) rootView;
        return new TextViewsBinding(text, text);
    }
}
