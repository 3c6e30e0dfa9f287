package app.remote

import android.content.Context
import app.checkout.deps.CheckoutDependencies
import app.localstore.LocalUserStore
import androidx.lifecycle.ViewModel as Event2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Only the repository is required; the local cache, remote config and product source may be null.
 */
class RemoteConfigProvider(
    private val context: Context,
    private val localCache: LocalUserStore?,
    private val remoteRepository: CheckoutDependencies,
    private val remoteConfig: FirebaseRemoteConfig?,
    private val productDataSource: ProductRemoteDataSource?
) : Event2()
