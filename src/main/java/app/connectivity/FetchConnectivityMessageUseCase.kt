package app.connectivity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Source of the connectivity message the shop sets in remote config.
 */
class FetchConnectivityMessageUseCase(
    val remoteConfig: FirebaseRemoteConfig,
    val gson: Gson
)
