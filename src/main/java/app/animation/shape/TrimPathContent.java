/*
 * Holds the animated start, end and offset values of a trim-path effect and relays their changes.
 * The constructor creates the three float animations, registers each with the owner and listens to
 * all of them; any change is passed to every listener added through addListener, such as a
 * ShapeFill using this trim. setContents is empty, so the trim ignores neighbouring contents.
 */
package app.animation.shape;

import app.animation.keyframe.BaseKeyframeAnimation;
import app.animation.keyframe.FloatAnimation;
import app.animation.layer.AnimationOwner;
import app.animation.model.TrimPathData;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.UpdateListener {
    public final ArrayList<BaseKeyframeAnimation.UpdateListener> listeners = new ArrayList<>();
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;
    /**
     * ShapeFill reads this and only uses trims whose type is 1.
     */
    public final int type;
    public final boolean hidden;

    public TrimPathContent(AnimationOwner animationOwner, TrimPathData trimPath) {
        hidden = trimPath.hidden;
        type = trimPath.type;
        start = (FloatAnimation) trimPath.start.createAnimation();
        end = (FloatAnimation) trimPath.end.createAnimation();
        offset = (FloatAnimation) trimPath.offset.createAnimation();
        animationOwner.addAnimation(start);
        animationOwner.addAnimation(end);
        animationOwner.addAnimation(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public void onValueChanged() {
        // Each registration is called once, so a listener added twice is notified twice.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public void addListener(BaseKeyframeAnimation.UpdateListener listener) {
        listeners.add(listener);
    }
}
