// Stand-in for com.salesforce.marketingcloud.sfmcsdk.InitializationStatus (Salesforce Marketing Cloud
// SDK), which Maven Central does not serve: the outcome that configure() reports.
package com.salesforce.marketingcloud.sfmcsdk

class InitializationStatus(val status: Status) {
    enum class Status { SUCCESS, FAILURE }
}
