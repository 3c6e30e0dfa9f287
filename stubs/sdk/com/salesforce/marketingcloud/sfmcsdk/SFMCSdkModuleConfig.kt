// Stand-in for com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig (Salesforce Marketing Cloud
// SDK), which Maven Central does not serve: the SDK's module configuration (here the push module).
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {

    class Builder {
        private var push: MarketingCloudConfig? = null

        fun setPushModuleConfig(config: MarketingCloudConfig) {
            push = config
        }

        fun build() = SFMCSdkModuleConfig(push)
    }
}
