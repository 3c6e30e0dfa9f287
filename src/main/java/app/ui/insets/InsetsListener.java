/*
 * Adds values read from the incoming insets onto a caller-supplied padding object. It then applies
 * all four padding values to the view and returns the insets unchanged.
 */
package app.ui.insets;

import android.view.View;

import f3.a1_2;
import f3.k0_2;
import f3.w0_2;

import java.util.WeakHashMap;

import pe.n_2;

public final class InsetsListener implements n_2.b_2 {

    @Override // n_2.b_2
    public final a1_2 a(View view, a1_2 insets, n_2.c_2 padding) {
        // The padding object is changed in place, so each call adds on top of the earlier totals.
        // padding.b is left untouched.
        padding.d += insets.a();
        WeakHashMap<View, w0_2> viewMap = k0_2.a;
        boolean isRtl = true;
        if (k0_2.e_2.d(view) != 1) {
            isRtl = false;
        }
        int left = insets.b();
        int right = insets.c();
        // In RTL layouts the start and end insets swap sides.
        padding.a += isRtl ? right : left;
        padding.c += isRtl ? left : right;
        k0_2.e_2.k(view, padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
