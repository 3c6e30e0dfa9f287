/*
 * Holds two text views from a layout whose root is the first one; getRoot returns firstText, so
 * secondText is reachable only through its field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewPairAltBinding implements ViewBinding {

    public final TextView firstText;
    public final TextView secondText;

    public TextViewPairAltBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return firstText;
    }
}
