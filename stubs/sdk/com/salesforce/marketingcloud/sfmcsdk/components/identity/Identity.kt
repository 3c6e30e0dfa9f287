// Stand-in for com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity (Salesforce
// Marketing Cloud SDK), which Maven Central does not serve: the contact's profile id.
package com.salesforce.marketingcloud.sfmcsdk.components.identity

class Identity {
    var profileId: String? = null
}
