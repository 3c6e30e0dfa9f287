/*
 * Wraps the list given at construction, passing it and 1 to the superclass; each createAnimation
 * call builds a new e5.e_2 from inherited field b.
 */
package animation.value;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableScaleValue extends m3.c_2 {

    public AnimatableScaleValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2<i5.c_2, i5.c_2> createAnimation() {
        return new e5.e_2((List) b);
    }
}
