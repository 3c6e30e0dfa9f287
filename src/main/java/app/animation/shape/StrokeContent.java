/*
 * Strokes an animated shape with an animated color and an optional color filter, on top of the
 * width, dash, cap and join handling in BaseStrokeContent. The constructor maps the model's
 * integer cap and join codes to Paint enums, then creates the color animation, listens to it and
 * registers it with the owner. draw sets the paint color from the current keyframe and progress
 * just before delegating to the base draw. addValueCallback lets callers override the color or
 * swap the color-filter animation at runtime.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.animation.AnimatedDrawable;
import app.animation.AnimationProperty;
import app.animation.keyframe.ColorAnimation;
import app.animation.keyframe.ColorFilterAnimation;
import app.animation.layer.AnimationOwner;
import app.animation.model.StrokeData;
import app.animation.value.ValueCallback;

public final class StrokeContent extends BaseStrokeContent {
    public final AnimationOwner animationOwner;

    public final ColorAnimation colorAnimation;
    public ColorFilterAnimation colorFilterAnimation;

    public final String name;
    public final boolean hidden;

    // Cap and join types are 1-based; 0 is not a valid value
    private static Paint.Cap toCap(int capType) {
        // Code 0 throws NullPointerException; 1 is BUTT, 2 ROUND, and any other value, such as 7,
        // falls to SQUARE.
        if (capType == 0) {
            throw new NullPointerException();
        }
        switch (capType) {
            case 1:
                return Paint.Cap.BUTT;
            case 2:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    private static Paint.Join toJoin(int joinType) {
        // Code 0 throws; 1 MITER, 2 ROUND, 3 BEVEL, and any other value returns null, which is
        // passed on to the base constructor.
        if (joinType == 0) {
            throw new NullPointerException();
        }
        switch (joinType) {
            case 1:
                return Paint.Join.MITER;
            case 2:
                return Paint.Join.ROUND;
            case 3:
                return Paint.Join.BEVEL;
            default:
                return null;
        }
    }

    public StrokeContent(AnimatedDrawable drawable, AnimationOwner animationOwner, StrokeData stroke) {
        // Both mappings run while the super call's arguments are evaluated, so a 0 code throws
        // before any field here is set.
        super(drawable, animationOwner, toCap(stroke.capType), toJoin(stroke.joinType), stroke.miterLimit,
                stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.animationOwner = animationOwner;
        this.name = stroke.name;
        this.hidden = stroke.hidden;

        colorAnimation = (ColorAnimation) stroke.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        animationOwner.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke skips the base draw as well, so nothing is painted.
        if (hidden) {
            return;
        }
        paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getProgress()));
        // The paint's filter is set only while a filter animation exists.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addValueCallback(ValueCallback callback, Object property) {
        // The base class sees every callback first, for the properties it handles itself.
        super.addValueCallback(callback, property);
        if (property == AnimationProperty.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == AnimationProperty.COLOR_FILTER) {
            // The old filter animation is removed from the owner before it is replaced, so it no
            // longer gets updates.
            if (colorFilterAnimation != null) {
                animationOwner.removeAnimation(colorFilterAnimation);
            }

            // A null callback removes the filter animation instead of creating one.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ColorFilterAnimation<>(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                animationOwner.addAnimation(colorFilterAnimation);
            }
        }
    }
}
