/*
 * Describes a Transition to Compose animation tooling as TRANSITION_ANIMATION. The transition
 * itself is the animation object, and the caller supplies the set of values it carries.
 */
package animation.tooling

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

internal class TransitionAnimation(
    transition: Transition<*>,
    val values: Set<Any>
) : ComposeAnimation {

    override val animationObject: Any = transition

    override val type: ComposeAnimationType = ComposeAnimationType.TRANSITION_ANIMATION
}
