/*
 * Animates a point from two separately animated float values, one per axis, combining their
 * animations into a single PointF animation.
 */
package animation.value;

import android.graphics.PointF;

import e5.n_2;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {

    public final AnimatableFloatValue xValue;

    public final AnimatableFloatValue yValue;

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue animatableFloatValue, AnimatableFloatValue animatableFloatValue2) {
        this.xValue = animatableFloatValue;
        this.yValue = animatableFloatValue2;
    }

    @Override
    public final e5.a_2<PointF, PointF> createAnimation() {
        // Both casts hold because AnimatableFloatValue is final and its createAnimation always
        // returns a new e5.d_2.
        return new n_2((e5.d_2) this.xValue.createAnimation(), (e5.d_2) this.yValue.createAnimation());
    }

    @Override
    public final List<o5.a_2<PointF>> getKeyframes() {
        // A split point has no single keyframe list, so only createAnimation and isStatic are
        // usable on this type.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // One moving axis is enough to make the whole point non-static.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
