/*
 * Starts the shared billing cache once and queries purchases through it, and merges cached
 * purchases into the details map from two runnables. connect checks the crash guard and that the
 * billing library's Purchase class can be found, then initializes the store under
 * BillingCache.lock only if it has not started yet. After that it picks an async or a blocking
 * query. Both runnables call flushCache, and every entry point reports any Throwable to
 * CrashReporter instead of throwing it.
 */
package billing

import android.content.Context
import app.crash.CrashReporter

internal object BillingConnector {

    /**
     * Merge entries in the cache
     */
    private fun flushCache() {
        if (CrashReporter.isCrashing(this)) {
            return
        }
        try {
            PurchaseMerger.merge(
                BillingCache.store.purchases,
                BillingCache.detailsMap
            )
            // Clearing runs only after merge returns, so if merge throws, the purchases stay in
            // the store for the next flush.
            BillingCache.store.purchases.clear()
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
        }
    }

    /**
     * Start the billing client if needed and query purchases
     */
    @JvmStatic
    fun connect(context: Context) {
        if (CrashReporter.isCrashing(BillingConnector::class.java)) {
            return
        }
        try {
            if (ClassFinder.findClass("com.android.billingclient.api.Purchase") == null) {
                return
            }

            // The started flag is read and set inside the lock, so two concurrent callers cannot
            // both run initialize. A null instance ends the call.
            val cache = synchronized(BillingCache.lock) {
                if (BillingCache.started.get()) {
                    return@synchronized BillingCache.getInstance()
                } else {
                    BillingCache.store.initialize(context)
                    BillingCache.started.set(true)
                    return@synchronized BillingCache.getInstance()
                }
            } ?: return

            // With the enabled flag off nothing is queried, although the store has still been
            // initialized.
            if (!BillingCache.store.enabledFlag().get()) {
                return
            }

            if (PurchaseMerger.useAsyncQuery()) {
                val billingClient = cache
                // The async path hands the cache a task that wraps the same cache.
                val connect = PurchaseQueryTask(billingClient)
                cache.queryAsync(connect)
            } else {
                cache.queryBlocking()
            }
        } catch (e: Throwable) {
            CrashReporter.report(BillingConnector::class.java, e)
        }
    }


    /**
     * Runnable to merge entries which are in the BillingCache.store.purchases
     */
    object FlushCacheRunnable : Runnable {
        override fun run() {
            if (CrashReporter.isCrashing(this)) {
                return
            }
            try {
                flushCache()
            } catch (e: Throwable) {
                CrashReporter.report(this, e)
            }
        }
    }


    /**
     * Runnable to merge entries which are in the BillingCache.store.purchases
     */
    object RetryFlushCacheRunnable : Runnable {
        override fun run() {
            if (CrashReporter.isCrashing(this)) {
                return
            }
            try {
                flushCache()
            } catch (e: Throwable) {
                CrashReporter.report(this, e)
            }
        }
    }

}
