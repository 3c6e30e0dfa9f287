/*
 * Holds the animatable values that make up a transform, one per field, all fixed at construction
 * and exposed directly. It fills the i5.b_2 role, but its a method returns null for any drawable
 * and layer, so callers read its fields rather than draw it.
 */
package animation.value;

import android.graphics.PointF;

import b5.g0_2;

import i0.r1_2;

public final class AnimatableTransform implements i5.b_2 {

    public final r1_2 baseValue;

    public final AnimatableValue<PointF, PointF> pointValue;

    public final AnimatableShapeValue shapeValue;

    public final AnimatableFloatValue firstFloatValue;

    public final AnimatableIntegerListValue integerListValue;

    public final AnimatableFloatValue secondFloatValue;

    public final AnimatableFloatValue thirdFloatValue;

    public final AnimatableFloatValue fourthFloatValue;

    public final AnimatableFloatValue fifthFloatValue;

    public AnimatableTransform() {
        // Every field of an instance built here is null, so each one must be null-checked before
        // its animation is created.
        this(null, null, null, null, null, null, null, null, null);
    }

    // A transform produces no drawable content of its own.
    @Override
    public final d5.b_2 a(g0_2 lottieDrawable, j5.b_2 layer) {
        return null;
    }

    /**
     * Stores each argument as given, with no checks; any of them may be null.
     */
    public AnimatableTransform(r1_2 baseValue, AnimatableValue<PointF, PointF> pointValue, AnimatableShapeValue animatableShapeValue, AnimatableFloatValue animatableFloatValue, AnimatableIntegerListValue animatableIntegerListValue, AnimatableFloatValue animatableFloatValue2, AnimatableFloatValue animatableFloatValue3, AnimatableFloatValue animatableFloatValue4, AnimatableFloatValue animatableFloatValue5) {
        this.baseValue = baseValue;
        this.pointValue = pointValue;
        this.shapeValue = animatableShapeValue;
        this.firstFloatValue = animatableFloatValue;
        this.integerListValue = animatableIntegerListValue;
        this.secondFloatValue = animatableFloatValue2;
        this.thirdFloatValue = animatableFloatValue3;
        this.fourthFloatValue = animatableFloatValue4;
        this.fifthFloatValue = animatableFloatValue5;
    }
}
