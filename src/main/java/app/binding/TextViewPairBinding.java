package app.binding;

import android.view.View;
import android.widget.TextView;

import k4.a_2;

public final class TextViewPairBinding implements a_2 {

    public final TextView firstText;
    public final TextView secondText;

    public TextViewPairBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The first text view serves as the root. secondText is never returned here.
     */
    @Override
    public View getRoot() {
        return firstText;
    }
}
