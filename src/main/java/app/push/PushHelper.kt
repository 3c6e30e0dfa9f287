package app.push

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

/**
 * Push state of the Marketing Cloud SDK. Push counts as enabled once the SDK is configured with a
 * push module.
 */
class PushHelper {

    companion object {
        @JvmStatic
        fun isPushEnabled(): Boolean {
            var enabled = false
            SFMCSdk.requestSdk { enabled = it.config.pushModuleConfig != null }
            return enabled
        }
    }
}
