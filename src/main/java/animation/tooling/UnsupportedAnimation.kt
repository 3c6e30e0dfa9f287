package animation.tooling

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * Animation of a type that animation tooling does not support.
 */
internal class UnsupportedAnimation(override val animationObject: Any) : ComposeAnimation {

    companion object {

        // whether ComposeAnimationType has an UNSUPPORTED entry
        val hasUnsupportedType: Boolean = ComposeAnimationType.values().any { it.name == "UNSUPPORTED" }
    }

    override val type: ComposeAnimationType = ComposeAnimationType.UNSUPPORTED
}
