package app.binding;

import android.view.View;
import android.widget.TextView;

import k4.a_2;

public final class TextViewPairAltBinding implements a_2 {

    public final TextView firstText;
    public final TextView secondText;

    /**
     * Both arguments are TextViews. The first becomes the root returned by getRoot.
     */
    public TextViewPairAltBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return firstText;
    }
}
