package app.search.suggestions

import androidx.lifecycle.ViewModel as Event2
import app.localstore.LocalUserStore

/**
 * Needs only the local store, which may be null.
 */
class SearchHistoryViewModel(@JvmField val store: LocalUserStore?) : Event2()
