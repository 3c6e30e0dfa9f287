// Stand-in for com.salesforce.marketingcloud.sfmcsdk.SFMCSdk (Salesforce Marketing Cloud SDK), which
// Maven Central does not serve. configure() sets the SDK up, reports success to its callback and
// hands the SDK to every listener that asked for it with requestSdk() before; later requests get it
// at once.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity

class SFMCSdk private constructor(val config: SFMCSdkModuleConfig) {

    @JvmField
    val identity = Identity()

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<SFMCSdkReadyListener>()

        @JvmStatic
        fun configure(
            context: Context,
            config: SFMCSdkModuleConfig,
            onInitComplete: ((InitializationStatus) -> Unit)? = null,
        ) {
            val sdk: SFMCSdk
            val ready: List<SFMCSdkReadyListener>
            synchronized(this) {
                sdk = instance ?: SFMCSdk(config).also { instance = it }
                ready = waiting.toList()
                waiting.clear()
            }
            onInitComplete?.invoke(InitializationStatus(InitializationStatus.Status.SUCCESS))
            ready.forEach { it.ready(sdk) }
        }

        @JvmStatic
        fun requestSdk(readyListener: SFMCSdkReadyListener) {
            val sdk = synchronized(this) {
                instance ?: run {
                    waiting.add(readyListener)
                    return
                }
            }
            readyListener.ready(sdk)
        }
    }
}
