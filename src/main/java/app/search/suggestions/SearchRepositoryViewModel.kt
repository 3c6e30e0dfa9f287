/*
 * A ViewModel that holds a nullable local user store and a required CheckoutDependencies instance,
 * both exposed as plain Java fields.
 */
package app.search.suggestions

import app.checkout.deps.CheckoutDependencies
import androidx.lifecycle.ViewModel
import app.localstore.LocalUserStore

class SearchRepositoryViewModel(
    @JvmField val store: LocalUserStore?,
    @JvmField val remoteRepository: CheckoutDependencies
) : ViewModel()
