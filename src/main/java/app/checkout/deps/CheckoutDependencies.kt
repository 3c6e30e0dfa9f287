package app.checkout.deps

import api.mapping.AccountRepository
import app.auth.AuthManager
import com.zenlebex.repository.remote.api.ShopRepository

/**
 * Holds dependencies required for the checkout process.
 *
 * @param api The repository for shop-related API calls.
 * @param sessionStore The account repository.
 * @param cache The authentication manager.
 */
class CheckoutDependencies(
    val api: ShopRepository,
    val sessionStore: AccountRepository,
    val cache: AuthManager
)
