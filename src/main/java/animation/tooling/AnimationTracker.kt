package animation.tooling

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition

/**
 * Compose transition tracker.
 */
internal class AnimationTracker constructor(
    private val callback: () -> Unit
) {

    private val transitionAnimations: MutableSet<TransitionAnimation> = mutableSetOf()
    private val visibilityAnimations: MutableSet<AnimatedVisibilityAnimation> = mutableSetOf()
    private val unsupportedAnimations: MutableSet<UnsupportedAnimation> = mutableSetOf()

    private val transitionStates: HashMap<Transition<Any>, TransitionState> = hashMapOf()
    /**
     * Each lock guards only its own map and set, so the two kinds of tracking never block each other.
     */
    private val transitionLock = Any()
    private val visibilityStates: HashMap<Transition<Any>, AnimationState> = hashMapOf()
    private val visibilityLock = Any()

    private val animationTrackers = Tracker<Transition.DeferredAnimation<*, *>>()
    private val valueTrackers = Tracker<Any>()
    private val transitionTrackers = Tracker<Transition.TransitionAnimationState<*, *>>()
    private val specTrackers = Tracker<Animation<*, *>>()
    private val stateTrackers = Tracker<Transition<*>>()
    private val infiniteTransitionTrackers = Tracker<InfiniteTransition>()

    /**
     * Tracks each parent once; a repeat call returns before any side effect. The parent's current
     * state must be a Boolean: true starts at Exit, false at Enter.
     */
    fun trackVisibility(parent: Transition<Any>, onTrack: () -> Unit) {
        synchronized(visibilityLock) {
            // find if parent is already tracked
            if (parent in visibilityStates) return
            // track initial (transition) state
            val initial = if (parent.currentState as Boolean) "Exit" else "Enter"
            visibilityStates.put(parent, AnimationState.of(initial))
        }
        // on track, create visibility animation
        val animation = AnimatedVisibilityAnimation(parent)
        // get first transition state
        val animationState = synchronized(visibilityLock) { visibilityStates[parent]!! }
        // Enter yields current false and target true; Exit yields true and false.
        val (current, target) = if (animationState.label == "Enter")
            false to true else true to false
        // update the transition states
        parent.updateTarget(current, target)
        // notify transitions have been tracked
        onTrack.invoke()
        // add animation
        synchronized(visibilityLock) { visibilityAnimations.add(animation) }
    }

    /**
     * Records current and target states the first time a transition is seen; repeat calls return
     * early.
     */
    fun trackTransition(transition: Transition<Any>) {
        synchronized(transitionLock) {
            // find if transition is already tracked
            if (transition in transitionStates) return
            // track initial and target states
            val current = transition.currentState
            val target = transition.targetState
            transitionStates.put(transition, TransitionState(current, target))
        }
        val state = transition.segment.targetState
        // An enum state offers every constant, so an enum with three constants gives three values;
        // any other type offers only the segment target.
        val values = state.javaClass.enumConstants?.toSet() ?: setOf(state)
        val label = transition.label ?: state::class.simpleName
        // on track, create transition animation
        val animation = TransitionAnimation(transition, values)
        // add transition animation
        synchronized(transitionLock) { transitionAnimations.add(animation) }
    }

    /**
     * Registers an unsupported animation once for each tracked object.
     */
    private inner class Tracker<T> {

        /**
         * Guarded by lock, so each object creates at most one UnsupportedAnimation even under
         * concurrent calls.
         */
        private val seen = mutableSetOf<T>()
        private val lock = Any()

        fun track(state: T, label: String) {
            // skip if the unsupported animation type is not available
            if (!UnsupportedAnimation.hasUnsupportedType) return
            // first track the state object
            synchronized(lock) {
                if (state in seen) return
                seen.add(state)
            }
            // create the unsupported animation
            val animation = UnsupportedAnimation(state as Any)
            // add unsupported animation
            synchronized(unsupportedAnimations) { unsupportedAnimations.add(animation) }
        }
    }

    private data class TransitionState(val current: Any, val target: Any)
}
