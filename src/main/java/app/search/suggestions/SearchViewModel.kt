package app.search.suggestions

import events.Event2
import app.localstore.LocalUserStore

/**
 * Holds the local user store, which may be null.
 */
class SearchViewModel(@JvmField val store: LocalUserStore?) : Event2()
