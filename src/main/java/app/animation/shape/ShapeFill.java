/*
 * Builds the outline path of an animated shape and caches it between frames. The constructor
 * registers a path keyframe animation with the owner and listens to it; setContents links in trim
 * paths of type 1, which also notify this object, and passes any shape modifiers to the animation.
 * Any change clears pathDirty and invalidates the drawable, so the next getPath call rebuilds;
 * while pathDirty is true getPath returns the cached path unchanged.
 */
package app.animation.shape;

import android.graphics.Path;

import app.animation.AnimatedDrawable;
import app.animation.keyframe.BaseKeyframeAnimation;
import app.animation.keyframe.PathKeyframeAnimation;
import app.animation.layer.AnimationOwner;
import app.animation.model.ShapeFillData;
import app.util.PathCollection;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFill implements PathSource, BaseKeyframeAnimation.UpdateListener {
    public final boolean hidden;
    public final AnimatedDrawable drawable;
    public final PathCollection pathCollection = new PathCollection(2);
    public final Path path = new Path();
    public final PathKeyframeAnimation shapeGroup;

    public boolean pathDirty;

    public ShapeFill(AnimatedDrawable drawable, AnimationOwner animationOwner, ShapeFillData shapeFill) {
        hidden = shapeFill.hidden;
        this.drawable = drawable;

        shapeGroup = new PathKeyframeAnimation(shapeFill.shape.keyframes);
        animationOwner.addAnimation(shapeGroup);
        shapeGroup.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeModifier> shapeModifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            final Content content = contentsBefore.get(i);
            // Only trim paths of type 1 are collected and listened to, so their changes force a
            // rebuild; other contents that are not ShapeModifiers are ignored.
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 1) {
                ((List) pathCollection.items).add((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else if (content instanceof ShapeModifier) {
                if (shapeModifiers == null) {
                    shapeModifiers = new ArrayList<>();
                }
                shapeModifiers.add((ShapeModifier) content);
            }
        }
        // Assigned even when null, which clears modifiers set by an earlier call.
        shapeGroup.shapeModifiers = shapeModifiers;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape caches an empty path, so later calls skip the rebuild.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        final Path shapePath = shapeGroup.getValue();
        // With no shape value yet, the empty path is returned and pathDirty stays false, so the
        // next call tries again.
        if (shapePath == null) {
            return path;
        }

        path.set(shapePath);
        path.setFillType(Path.FillType.EVEN_ODD);
        // Trims are applied after the even-odd fill type is set on the copied shape.
        pathCollection.apply(path);
        pathDirty = true;

        return path;
    }
}
