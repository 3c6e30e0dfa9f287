/*
 * A ViewModel holding the checkout dependencies privately, with no members.
 */
package app.remote

import app.checkout.deps.CheckoutDependencies
import androidx.lifecycle.ViewModel

class RemoteRepositoryViewModel(
    private val remoteRepository: CheckoutDependencies,
) : ViewModel()
