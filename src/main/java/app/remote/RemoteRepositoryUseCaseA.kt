package app.remote

import app.checkout.deps.CheckoutDependencies
import androidx.lifecycle.ViewModel as Event2

/**
 * An Event2 that only exposes CheckoutDependencies; it declares no loading method.
 */
class RemoteRepositoryUseCaseA(val remoteRepository: CheckoutDependencies) : Event2()
