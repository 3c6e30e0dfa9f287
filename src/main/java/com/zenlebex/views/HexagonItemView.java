/*
 * Label/value view whose value text can drop to a smaller size, and whose fit within a line limit
 * can be tested ahead of time. The constructor reads minLines, smallTextSize and maxLines from
 * styled attributes, and onLayout shrinks valueText once it wraps past minLines. fitsInWidth
 * estimates with Paint.breakText before falling back to a measured layout, and allFitInWidth
 * applies it to a list using one inflated sample view.
 */
package com.zenlebex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlebex.R;

import java.util.List;


public class HexagonItemView extends FrameLayout implements LabelValueView {

    public TextView labelText;
    public TextView valueText;

    /**
     * maxLines defaults to 3 and minLines to 0. smallTextSize stays 0, which means no shrinking,
     * unless the attribute gives a positive dimension. textSize is not assigned by this class.
     */
    public int maxLines;
    public int minLines;
    public float smallTextSize;
    public float textSize;

    public HexagonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HexagonItemView, 0, 0);
            minLines = a.getInt(1, 0);
            float dimension = a.getDimension(2, 0);
            if (dimension > 0) {
                smallTextSize = dimension;
            }
            maxLines = a.getInt(0, 3);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public void applyMaxLines() {
        valueText.setMaxLines(maxLines);
        if (maxLines == 1) {
            MarginLayoutParams params = (MarginLayoutParams) valueText.getLayoutParams();
            params.bottomMargin = 0;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Returns early when shrinking is off or already done, so later layouts do not repeat it.
        // For example, with minLines 1, a value that wraps to 2 lines is shrunk.
        if (smallTextSize <= 0 || valueText.getTextSize() <= smallTextSize)
            return;

        final int numberOfLines = valueText.getLineCount();
        if (numberOfLines > minLines) {
            setSmallTextSize();
        }
    }

    @Override
    public void setLabelText(int resId) {
        setLabelText(getResources().getString(resId));
    }

    public void setSmallTextSize() {
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
    }

    @Override
    public void setText(CharSequence text) {
        if (textSize > 0) {
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        valueText.setText(text);
    }

    public void setLabelText(String label) {
        labelText.setText(label);
    }

    @Override
    public void setLabelText(int resId, Object... formatParams) {
        setLabelText(getResources().getString(resId, formatParams));
    }

    /**
     * Checks if the given text fits into the maximum number of lines at the given width.
     * If the value text has no layout yet or holds other text, the text is set and the view measured first.
     *
     * @param maxLayoutWidth Max layout width in pixels
     * @param text           Text to be measured
     * @return whether the laid out text fits into the maximum number of lines
     */
    public boolean fitsInWidth(float maxLayoutWidth, CharSequence text) {
        float availableSize = maxLayoutWidth - valueText.getPaddingLeft()
                - valueText.getPaddingRight();

        boolean fitInWidth = false;
        int consumedBreakTextChars = 0;
        // Lines before the last are checked with breakText alone. For example, with maxLines 3,
        // breakText takes 20 and then 15 chars of a 30-char text, and 35 >= 30 returns true
        // without a layout.
        for (int currentLine = 0; currentLine < maxLines - 1; ++currentLine) {
            consumedBreakTextChars +=
                    valueText.getPaint().breakText(text, consumedBreakTextChars, text.length(), true,
                            availableSize, null);
            if (consumedBreakTextChars >= text.length()) {
                return true;
            }
        }

        // The breakText estimate was inconclusive, so the laid-out text decides. The AT_MOST spec
        // caps both width and height at maxLayoutWidth.
        if (valueText.getLayout() == null || !TextUtils.equals(valueText.getText(), text)) {
            valueText.setText(text);
            int spec = MeasureSpec.makeMeasureSpec((int) maxLayoutWidth, MeasureSpec.AT_MOST);
            measure(spec, spec);
        }

        Layout layout = valueText.getLayout();
        int lineEnd = layout.getLineEnd(maxLines - 1);
        // When the end of line maxLines - 1 equals the text length, nothing spills past the
        // allowed lines; a line end of 0 is also counted as fitting.
        if (lineEnd == text.length() || lineEnd == 0) {
            fitInWidth = true;
        }
        return fitInWidth;
    }

    public static boolean allFitInWidth(List<?> strings, LayoutInflater inflater) {
        // One sample view at the small text size is reused for every string. An empty list gives
        // true, and the first string that does not fit returns false.
        final HexagonItemView exampleView = (HexagonItemView) inflater.inflate(R.layout.item_hexagon, null, false);
        exampleView.setSmallTextSize();
        final float maxLayoutWidth = exampleView.getResources().getDimension(R.dimen.item_dialog_product_selector_hex_width);

        for (Object value : strings) {
            if (!exampleView.fitsInWidth(maxLayoutWidth, value.toString())) {
                return false;
            }
        }

        return true;
    }
}
