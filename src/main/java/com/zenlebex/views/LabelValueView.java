package com.zenlebex.views;

/**
 * A view showing a label and a value, set from text or from a string resource.
 */
public interface LabelValueView {

    void setLabelText(int resId);

    void setLabelText(int resId, Object... formatParams);

    void setText(CharSequence text);
}
