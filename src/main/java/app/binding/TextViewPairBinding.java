/*
 * Keeps two TextViews passed by the caller and treats the first as the layout root, which getRoot
 * returns; nothing is looked up or changed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewPairBinding implements ViewBinding {

    public final TextView firstText;
    public final TextView secondText;

    public TextViewPairBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return firstText;
    }
}
