/*
 * Same shape as RemoteRepositoryHolder: it only exposes a CheckoutDependencies.
 */
package app.remote

import app.checkout.deps.CheckoutDependencies

class RemoteRepositoryHolderB(val remoteRepository: CheckoutDependencies)
