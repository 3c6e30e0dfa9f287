/*
 * Wraps the list given at construction, passing it and 1 to the superclass; each createAnimation
 * call builds a new p_2 from inherited field b.
 */
package animation.value;

import e5.p_2;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableGradientValue extends m3.c_2 {

    public AnimatableGradientValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2 createAnimation() {
        return new p_2((List) b);
    }
}
