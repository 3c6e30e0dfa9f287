/*
 * Paint subclass whose constructors can install a PorterDuff transfer mode. Its setAlpha clamps
 * the value and, below API 30, writes it into the color's alpha byte instead of calling the
 * superclass.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import n5.f_2;

public final class AlphaPaint extends Paint {

    public AlphaPaint() {

    }

    public AlphaPaint(final int flags) {
        super(flags);
    }

    public AlphaPaint(final PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(final PorterDuff.Mode mode, int flags) {
        // the flags argument is not used; the paint is always anti-aliased
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Overridden with an empty body, so text locales set on this paint are ignored.
     */
    @Override
    public final void setTextLocales(final LocaleList locales) {

    }

    @Override
    public final void setAlpha(int alpha) {
        // Clamping keeps alpha within 0 to 255 before it is shifted into the top byte; for
        // example, color 0xFF336699 with alpha 128 becomes 0x80336699, and an alpha of 300 is
        // clamped to 255.
        if (Build.VERSION.SDK_INT < 30) {
            int color = this.getColor();
            PointF point = f_2.a;
            alpha = Math.max(0, Math.min(255, alpha));
            color = (color & 0xffffff) | (alpha << 24);
            this.setColor(color);
        } else {
            PointF point = f_2.a;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

}
