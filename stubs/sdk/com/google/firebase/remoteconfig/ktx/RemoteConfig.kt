// Stand-in for the remoteConfigSettings builder function of firebase-config-ktx
// (com.google.firebase.remoteconfig.ktx.RemoteConfigKt), which Maven Central does not serve.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
