/*
 * A ViewModel that holds only a nullable local user store, exposed as a Java field.
 */
package app.search.suggestions

import androidx.lifecycle.ViewModel
import app.localstore.LocalUserStore

class SearchHistoryViewModel(@JvmField val store: LocalUserStore?) : ViewModel()
