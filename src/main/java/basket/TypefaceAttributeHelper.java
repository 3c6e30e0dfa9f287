/*
 * Reads a font index from a view's XML attributes and applies the matching FontType typeface,
 * falling back to FontType.Normal.
 */
package basket;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import app.basket3.FontType;

public abstract class TypefaceAttributeHelper {

    public static void applyTypeface(TextView text, AttributeSet attrs, int[] attr) {
        TypedArray t = text.getContext().getTheme().obtainStyledAttributes(attrs, attr, 0, 0);
        int index;
        try {
            // Only the first attribute in attr is read, defaulting to 0; the value is copied out
            // before the array is recycled.
            index = t.getInt(0, 0);
        } finally {
            t.recycle();
        }

        // Skipped when the view is shown in an editing tool, where isInEditMode is true.
        if (!text.isInEditMode()) {
            FontType f = FontType.BY_ID.get(index);
            if (f == null) {
                f = FontType.Normal;
            }
            text.setTypeface(f.getTypeface());
        }
    }
}
