/*
 * Wraps the list given at construction, passing it and 1 to the superclass; each createAnimation
 * call builds a new e5.b_2 from inherited field b.
 */
package animation.value;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableIntegerValue extends m3.c_2 {

    public AnimatableIntegerValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2<Integer, Integer> createAnimation() {
        return new e5.b_2((List) b);
    }
}
