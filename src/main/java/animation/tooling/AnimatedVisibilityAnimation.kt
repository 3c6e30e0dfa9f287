/*
 * Describes a visibility transition to Compose animation tooling. The parent Transition is exposed
 * as the animation object, the type is reported as ANIMATED_VISIBILITY, and the states are fixed
 * to Enter and Exit.
 */
package animation.tooling

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

internal class AnimatedVisibilityAnimation(parent: Transition<*>) : ComposeAnimation {

    override val animationObject: Any = parent

    override val type: ComposeAnimationType = ComposeAnimationType.ANIMATED_VISIBILITY
    val states = setOf(
        AnimationState.of("Enter"),
        AnimationState.of("Exit")
    )
}
