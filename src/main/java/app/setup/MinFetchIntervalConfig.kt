/*
 * Sets a Remote Config settings builder's minimum fetch interval to one hour, which is 3600
 * seconds, and can be called like a function.
 */
package app.setup

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

object MinFetchIntervalConfig : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
    }
}
