package app.remote

import app.checkout.deps.CheckoutDependencies
import androidx.lifecycle.ViewModel

/**
 * A ViewModel that only exposes CheckoutDependencies; it declares no loading method.
 */
class RemoteRepositoryUseCaseB(val remoteRepository: CheckoutDependencies) : ViewModel()
