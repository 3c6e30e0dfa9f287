/*
 * A ViewModel that carries only a nullable local user store as a public Java field.
 */
package app.search.suggestions

import androidx.lifecycle.ViewModel
import app.localstore.LocalUserStore

class SearchViewModel(@JvmField val store: LocalUserStore?) : ViewModel()
