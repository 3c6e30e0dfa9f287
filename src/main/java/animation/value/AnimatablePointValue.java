/*
 * Wraps the list given at construction, passing it and 1 to the superclass; each createAnimation
 * call builds a new PointF-typed e5.k_2 from inherited field b.
 */
package animation.value;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class AnimatablePointValue extends m3.c_2 {

    public AnimatablePointValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2<PointF, PointF> createAnimation() {
        return new e5.k_2((List) b);
    }
}
