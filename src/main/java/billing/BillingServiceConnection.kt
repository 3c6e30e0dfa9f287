/*
 * Converts the bound IBinder into a billing service object by calling the Stub's asInterface
 * through reflection, and publishes the result in BillingState.billingService.
 */
package billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.facebook.n_2
import app.crash.CrashReporter

/**
 * Connection to get an IInAppBillingService object
 */
class BillingServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = n_2.b()
        var billingService: Any? = null
        if (!CrashReporter.isCrashing(BillingUtils::class.java)) {
            try {
                billingService = BillingUtils.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any?>(service)
                )
            } catch (e: Throwable) {
                CrashReporter.report(BillingUtils::class.java, e)
            }
        }
        // If the crash guard is on or the reflective call throws, null is stored here, replacing
        // any earlier service.
        BillingState.billingService = billingService
    }

    /**
     * A disconnect leaves BillingState.billingService unchanged.
     */
    override fun onServiceDisconnected(name: ComponentName) {}
}
