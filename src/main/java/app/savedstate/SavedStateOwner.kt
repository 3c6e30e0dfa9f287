package app.savedstate

import androidx.lifecycle.m_2

/**
 * Owner of a [SavedStateRegistry].
 */
public interface SavedStateOwner : m_2 {

    /**
     * The owned [SavedStateRegistry]
     */
    public val savedStateRegistry: SavedStateRegistry
}
