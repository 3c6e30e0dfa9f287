/*
 * Label/value pair view. The setLabelText overloads resolve string resources, optionally
 * formatted, and write the result into labelText, while setText writes into valueText.
 */
package com.zenlebex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class DualLabelView extends RelativeLayout implements LabelValueView {

    /**
     * Both TextViews are null until DualLabelView_ binds them after inflation, so calling a setter
     * before then throws a NullPointerException.
     */
    public TextView labelText;
    public TextView valueText;

    public DualLabelView(Context context) {
        super(context);
    }

    public DualLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DualLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLabelText(int resId) {
        setLabelText(getResources().getString(resId));
    }

    @Override
    public void setLabelText(int resId, Object... formatParams) {
        setLabelText(getResources().getString(resId, formatParams));
    }

    public void setLabelText(String label) {
        labelText.setText(label);
    }

    @Override
    public void setText(CharSequence text) {
        valueText.setText(text);
    }
}
