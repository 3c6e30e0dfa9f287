/*
 * Wraps the list given at construction, passing it and 1 to the superclass; each createAnimation
 * call builds a new l_2 from inherited field b.
 */
package animation.value;

import e5.l_2;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableShapeValue extends m3.c_2 {

    public AnimatableShapeValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2<o5.d_2, o5.d_2> createAnimation() {
        return new l_2((List) b);
    }
}
