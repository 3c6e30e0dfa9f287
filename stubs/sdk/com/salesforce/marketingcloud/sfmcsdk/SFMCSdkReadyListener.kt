// Stand-in for com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener (Salesforce Marketing Cloud
// SDK), which Maven Central does not serve.
package com.salesforce.marketingcloud.sfmcsdk

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}
