/*
 * Keeps two sizes: its regular text size and maxTextSize, read from attributes. onLayout drops to
 * maxTextSize when the last line is ellipsized or breakText cannot fit the text into the current
 * line count at the layout width, and it remembers the previous size. setText restores that size
 * before applying new text and requests a layout so the check runs again.
 */
package com.zenlebex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zenlebex.R;
import com.zenlebex.widget.B4FTextView;

/**
 * TextView that switches to a second, smaller text size when its text is ellipsized
 * or does not fit into its lines at the regular size.
 */
public class TwoSizeTextView extends B4FTextView {
    /**
     * originalTextSize stays 0 until onLayout first shrinks the text.
     */
    public float originalTextSize;
    public float maxTextSize;

    public TwoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoSizeTextView, 0, 0);
            maxTextSize = a.getDimension(0, 0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The text is already at or below the small size, so the layout pass that follows a shrink
        // stops here.
        if (getTextSize() <= maxTextSize) {
            return;
        }

        // Without a layout or lines there is nothing to shrink
        boolean fitInWidth = true;
        Layout layout = getLayout();
        if (layout != null) {
            final int numberOfLines = layout.getLineCount();
            if (numberOfLines != 0) {
                int lastLineIndex = numberOfLines - 1;
                if (layout.getEllipsisCount(lastLineIndex) > 0) {
                    fitInWidth = false;
                } else {
                    fitInWidth = false;
                    int layoutWidth = layout.getWidth();

                    CharSequence text = getText();
                    final int textLength = text.length();
                    int currentChar = 0;
                    // Each pass consumes one line's worth of characters, and the text fits if all
                    // of it is used within getLineCount lines. For example, with 3 lines,
                    // breakText taking 10, 10 and 5 of 25 chars fits on the third line.
                    for (int currentLine = 0; currentLine < getLineCount(); ++currentLine) {
                        currentChar += getPaint().breakText(getText(), currentChar, textLength, true, layoutWidth, null);
                        if (currentChar == textLength) {
                            fitInWidth = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!fitInWidth) {
            originalTextSize = getTextSize();
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Undoes a previous shrink so the new text is first measured at the original size.
        if (originalTextSize > getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }
        super.setText(text, type);
        if (!isLayoutRequested()) {
            requestLayout();
        }
    }

    public void setTextAsLabel(CharSequence labelText) {
        setText(labelText + "\n?");
    }
}
