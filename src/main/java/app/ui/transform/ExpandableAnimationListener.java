/*
 * Animator listener tied to one ExpandableTransformationBehavior. Only onAnimationEnd is
 * overridden, and it sets that behavior's field b to null. Android also calls onAnimationEnd after
 * a cancelled animation, and the other callbacks keep the adapter's empty defaults.
 */
package app.ui.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandableAnimationListener extends AnimatorListenerAdapter {

    public final ExpandableTransformationBehavior behavior;

    public ExpandableAnimationListener(ExpandableTransformationBehavior expandableTransformationBehavior) {
        super();
        this.behavior = expandableTransformationBehavior;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        this.behavior.b = null;
    }
}
