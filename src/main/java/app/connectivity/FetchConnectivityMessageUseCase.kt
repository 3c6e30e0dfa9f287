package app.connectivity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Holds the remote config and the parser that StatusView hands it for the connectivity message.
 */
class FetchConnectivityMessageUseCase(
    val remoteConfig: FirebaseRemoteConfig,
    val gson: Gson
)
