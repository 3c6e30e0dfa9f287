/*
 * A ViewModel that only holds the remote config and Gson instances as public properties.
 */
package app.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import androidx.lifecycle.ViewModel

class RemoteConfigHolder(val firebaseRemoteConfig: FirebaseRemoteConfig, val gson: Gson) : ViewModel()
