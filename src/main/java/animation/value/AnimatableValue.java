/*
 * Contract shared by animatable values: build an animation, expose keyframes, and report whether
 * the value is static.
 */
package animation.value;

import java.util.List;

public interface AnimatableValue<K, A> {
    e5.a_2<K, A> createAnimation();

    List<o5.a_2<K>> getKeyframes();

    boolean isStatic();
}
