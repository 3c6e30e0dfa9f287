package app.remote

import app.checkout.deps.CheckoutDependencies

/**
 * Only keeps the checkout dependencies; it declares no members that use them.
 */
class RepositoryHolder(private val remoteRepository: CheckoutDependencies)
