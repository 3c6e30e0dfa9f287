package app.search.suggestions

import androidx.lifecycle.ViewModel as Event2
import app.localstore.LocalUserStore

/**
 * Holds the local user store, which may be null.
 */
class SearchViewModel(@JvmField val store: LocalUserStore?) : Event2()
