/*
 * Marketing cloud initialization callback that ignores the reported status.
 */
package main

import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus

internal object InitializationHandler : Function1<InitializationStatus, Unit> {
    override fun invoke(status: InitializationStatus) {}
}
