/*
 * Wraps the list given at construction, passing it and 1 to the superclass; each createAnimation
 * call builds a new e5.d_2 from inherited field b.
 */
package animation.value;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableFloatValue extends m3.c_2 {

    public AnimatableFloatValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2<Float, Float> createAnimation() {
        return new e5.d_2((List) b);
    }
}
