package app.savedstate

import android.view.View
import androidx.savedstate.R

/**
 * Lookup walks up the view tree; the owner is stored as a view tag, so it can be set on any
 * ancestor.
 */
public object ViewTreeSavedStateOwners {
    /**
     * Returns the [SavedStateOwner] set on the given [View] or on the nearest of its
     * ancestors, or `null` if none of them has one.
     */
    @JvmStatic
    public fun findSavedStateOwner(view: View): SavedStateOwner? {
        // Starts at the view itself and stops at the first view carrying an owner. The walk ends
        // where a parent is not a View.
        return generateSequence(view, ParentViewFunction)
            .map(OwnerTagFunction)
            .filterNotNull()
            .firstOrNull()
    }

    /**
     * Sets the [SavedStateOwner] associated with the given [View].
     */
    @JvmStatic
    public fun setSavedStateOwner(view: View, savedStateOwner: SavedStateOwner?) {
        // Passing null clears the owner for this view.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner)
    }

    object ParentViewFunction : (View) -> View? {
        override fun invoke(view: View): View? = view.getParent() as? View
    }

    object OwnerTagFunction : (View) -> SavedStateOwner? {
        override fun invoke(view: View): SavedStateOwner? =
            view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
    }
}
