/*
 * Keeps one process-wide basket state: the item count, the rounded cost total, the current entries
 * and a per-second expiry countdown. The count and the milliseconds left are published through two
 * BehaviorSubjects, and clearing is reported to weakly held listeners. update is the entry point.
 * A non-empty basket with positive remaining time starts the countdown. An empty one resets the
 * counters and, if items were present before, clears the basket and deletes its locally stored
 * entries. The countdown and the local quantity query share one CompositeDisposable, so starting
 * either cancels the other.
 */
package app.rx.functions

import android.content.Intent
import android.net.Uri
import app.basket3.DeepLinks.SCHEME
import app.basket3.Logger2
import app.basket3.PrefStore
import app.localstore.DeleteBasketEntryAction
import app.localstore.LocalUserStore
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.tracking.AnalyticsTracker2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.math.BigDecimal
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class BasketManager private constructor() {
    /**
     * Backed by a WeakHashMap, so a listener no longer referenced elsewhere drops out without
     * removeListener, and duplicates collapse to one entry.
     */
    val listeners = Collections.newSetFromMap(WeakHashMap<BasketChangeListener, Boolean>())
    /**
     * Replaced by update whenever it receives a BasketInfo; clearBasket reads it to delete each
     * stored variant before emptying it.
     */
    private var entries = ArrayList<BasketEntry>()
    /**
     * Each starter clears it first, so it holds either the countdown or the local quantity
     * subscription at a time.
     */
    private val disposables = CompositeDisposable()
    /**
     * Five minutes in milliseconds (300000); ticks below this, while the app is in the background,
     * can trigger the expiring broadcast.
     */
    var notifyThresholdMillis = 5 * 60 * 1000L

    /**
     * BehaviorSubjects replay their latest value, so a new subscriber immediately receives the
     * current count (0 at start) and the milliseconds left.
     */
    val quantityCounter = BehaviorSubject.createDefault(0)
    val countdownSubject = BehaviorSubject.createDefault(0L)

    private lateinit var tracker: AnalyticsTracker2
    private lateinit var remoteRepository: CheckoutDependencies
    private lateinit var localRepository: LocalUserStore

    /**
     * Runs once, inside getInstance, so the service container must be ready before the first call.
     */
    init {
        val serviceContainer = B4FApp.instance.serviceContainer
        tracker = serviceContainer.trackerSource.get()
        remoteRepository = serviceContainer.cartRepository.get()
        localRepository = serviceContainer.createStorage()
    }

    var itemCount: Int = 0
        private set
    var costsTotal: Long = 0
        private set

    private var expiring = false

    val isExpiring: Boolean
        @Synchronized get() = expiring

    /**
     * Acts like an empty basket: counters reset and, if items were counted, the kept entries are
     * deleted.
     */
    fun reset() {
        update(null, 0)
    }

    @Synchronized
    fun clearBasket() {
        countdownSubject.onNext(0L)
        quantityCounter.onNext(0)
        // Iterates over a copy, so a listener may unregister itself during the callback without
        // breaking the loop.
        for (listener in listeners.toTypedArray()) {
            listener.onCleared()
        }

        // Read once; each delete captures its own variantId and runs later on the io scheduler, so
        // clearing entries below does not affect the deletes.
        val subscriberKey = localRepository.subscriberKey
        entries.forEach {
            Completable.fromAction(DeleteBasketEntryAction(localRepository, subscriberKey, it.variantId))
                    .subscribeOn(Schedulers.io()).subscribe()
        }

        entries.clear()
    }

    @Synchronized
    fun setQuantity(quantity: Int) {
        quantityCounter.onNext(quantity)
    }

    @Synchronized
    fun sendExpiringBroadcast() {
        val intent = Intent().apply {
            action = "de.zenlebex.broadcast.BASKET_EXPIRING"
            // Named for the app: Android 8+ hands implicit broadcasts to no manifest receiver.
            `package` = B4FApp.instance.packageName
        }
        val uri = Uri.Builder()
                .scheme(SCHEME)
                .authority("")
                .path("basket")
                .build()
        intent.data = uri
        B4FApp.instance.sendBroadcast(intent)
        // Keeps isExpiring true, so the tick condition stays met and the broadcast repeats each
        // second until the countdown ends or the basket empties.
        markExpiring()
    }

    @Synchronized
    fun removeListener(listener: BasketChangeListener) {
        listeners.remove(listener)
    }

    fun loadRemoteQuantity() {
        // With the cache enabled, the remote session loads the basket and both result and error
        // are dropped here; otherwise the summed local quantities feed quantityCounter on the main
        // thread.
        if (remoteRepository.cache.isEnabled()) {
            remoteRepository.sessionStore
                    .loadBasket()
                    .subscribe({ }, { })
        } else {
            // Also disposes a running countdown, since both use the same composite.
            disposables.clear()
            val observer = localRepository.database
                    .basketDao()
                    .sumQuantities()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ quantity ->
                        setQuantity(quantity)
                    }, { })
            disposables.add(observer)
        }
    }

    @Synchronized
    fun markExpiring() {
        expiring = true
    }

    fun startCountdown(intervalInSeconds: Int) {
        disposables.clear()

        // Counts from -intervalInSeconds up to -1, one value per second
        val count = intervalInSeconds.toLong()
        val start = -count
        val unit = TimeUnit.SECONDS
        val scheduler: Scheduler = Schedulers.computation()
        // update can pass 0 when under a second remains (800 ms / 1000 = 0), which takes the empty
        // branch.
        if (count < 0L) {
            throw IllegalArgumentException("count >= 0 required but it was $count")
        }
        @Suppress("UNCHECKED_CAST")
        val ticks: Observable<Long> = if (count == 0L) {
            // Completes without emitting a value, so the completion handler below zeroes the
            // counts straight away.
            Observable.empty<Long>().delay(0L, unit, scheduler)
        } else {
            val end = count - 1L + start
            if (start > 0L && end < 0L) {
                throw IllegalArgumentException("Overflow! start + count is bigger than Long.MAX_VALUE")
            }
            // The first tick comes at once, then one per second on the computation scheduler.
            Observable.intervalRange(start, count, 0L, 1L, unit, scheduler)
        }

        val observer = ticks.map { secondsLeft -> -secondsLeft * 1000L }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { millisLeft ->
                    getInstance().apply {
                        // Uses the same monitor as the @Synchronized methods (reentrant), so each
                        // tick is ordered against update and clearBasket.
                        synchronized(this) {
                            countdownSubject.onNext(millisLeft)

                            val application = B4FApp.instance
                            val appInBackground = application.activityLifecycleCallbacks.startedActivityCount <= 0

                            if (appInBackground && millisLeft < notifyThresholdMillis && millisLeft > 0) {
                                // The preference defaults to true when unset; isExpiring must
                                // already be set, by markExpiring or an earlier broadcast, and
                                // only update on an empty basket clears it.
                                if (application.appHelper.areNotificationsEnabled() && PrefStore.GENERAL.preferences.getBoolean("basket_expiry_notifications", true) && isExpiring) {
                                    sendExpiringBroadcast()
                                }
                            }
                        }
                    }
                },
                {
                    Logger2.logError("BasketManager", "Error counting down", it)
                },
                {
                    // Expiry reached: the counts drop to zero and subscribers receive 0, but
                    // entries and listeners are left as they are.
                    itemCount = 0
                    costsTotal = 0
                    disposables.clear()
                    setQuantity(itemCount)
                })
        disposables.add(observer)
    }

    @Synchronized
    fun update(basketInfo: BasketInfo?, expiryDateInMillis: Long) {
        // Lets update detect a change from some items to none, and skip republishing an unchanged
        // count.
        val before = itemCount

        // Example: quantities 2 and 3 with an expiry of 90500 give 5; the same entries with an
        // expiry of 0 give 0.
        itemCount = if (basketInfo == null || basketInfo.isEmpty || expiryDateInMillis <= 0) {
            0
        } else {
            basketInfo.basketEntries.sumBy { it.quantity }
        }

        if (basketInfo != null) {
            // basketEntries must be an ArrayList for this cast; the same list object is kept.
            entries = basketInfo.basketEntries as ArrayList<BasketEntry>
        }

        when {
            itemCount == 0 -> {
                setQuantity(itemCount)
                expiring = false
                disposables.clear()
                costsTotal = 0

                // Clears only when items existed before, so repeated empty updates neither notify
                // listeners nor issue deletes.
                if (before > 0) {
                    clearBasket()
                }
            }
            else -> {
                // Treated as time remaining: 90500 ms becomes a 90-second countdown that replaces
                // any earlier one.
                startCountdown((expiryDateInMillis / 1000).toInt())
                // Rounds up to a whole unit, so 12.01 becomes 13; longValueExact throws
                // ArithmeticException if the value exceeds a Long.
                costsTotal = basketInfo!!.costs.totalCosts
                        .setScale(0, BigDecimal.ROUND_UP)
                        .longValueExact()

                if (itemCount != before) {
                    setQuantity(itemCount)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BasketManager? = null

        fun getInstance(): BasketManager = instance ?: synchronized(this) {
            instance ?: BasketManager().also {
                instance = it
            }
        }
    }
}
