/*
 * Wraps a keyframe list given at construction, passing it and 1 to the superclass; each
 * createAnimation call builds a new e5.f_2 from field b.
 */
package animation.value;

import java.util.List;

public final class AnimatableIntegerListValue extends m3.c_2 {
    public AnimatableIntegerListValue(List<o5.a_2<Integer>> list) {
        super(list, 1);
    }

    @Override
    public final e5.a_2<Integer, Integer> createAnimation() {
        return new e5.f_2((List) b);
    }
}
