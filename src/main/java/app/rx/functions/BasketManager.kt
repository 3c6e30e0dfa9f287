package app.rx.functions

import android.content.Intent
import android.net.Uri
import app.basket3.DeepLinks.SCHEME
import app.basket3.Logger2
import app.basket3.PrefStore
import app.localstore.DeleteBasketEntryAction
import app.localstore.LocalUserStore
import app.remote.RemoteRepository
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.tracking.AnalyticsTracker2
import java.math.BigDecimal
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class BasketManager private constructor() {
    /**
     * Weakly held, so a listener nobody else references drops out without removeListener.
     */
    private val listeners = Collections.newSetFromMap(WeakHashMap<BasketChangeListener, Boolean>())
    private var entries = ArrayList<BasketEntry>()
    private val disposables = yh.a_2()
    /**
     * Five minutes, 300000 ms; below this a backgrounded app may send the expiry broadcast.
     */
    private var notifyThresholdMillis = 5 * 60 * 1000L

    private val quantityCounter = ti.a_2.k(0)
    private val countdownSubject = ti.a_2.k(0L)

    private lateinit var tracker: AnalyticsTracker2
    private lateinit var remoteRepository: RemoteRepository
    private lateinit var localRepository: LocalUserStore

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

    fun reset() {
        update(null, 0)
    }

    @Synchronized
    fun clearBasket() {
        countdownSubject.c(0L)
        quantityCounter.c(0)
        // Iterates a copy so a listener may remove itself inside onCleared.
        for (listener in listeners.toTypedArray()) {
            listener.onCleared()
        }

        val subscriberKey = localRepository.subscriberKey
        entries.forEach {
            ji.n_2(DeleteBasketEntryAction(localRepository, subscriberKey, it.variantId))
                    .h(si.a_2.b).f()
        }

        entries.clear()
    }

    @Synchronized
    fun setQuantity(quantity: Int) {
        quantityCounter.c(quantity)
    }

    @Synchronized
    fun sendExpiringBroadcast() {
        val intent = Intent().apply {
            action = "de.zenlebex.broadcast.BASKET_EXPIRING"
        }
        val uri = Uri.Builder()
                .scheme(SCHEME)
                .authority("")
                .path("basket")
                .build()
        intent.data = uri
        B4FApp.instance.sendBroadcast(intent)
        markExpiring()
    }

    @Synchronized
    fun removeListener(listener: BasketChangeListener) {
        listeners.remove(listener)
    }

    fun loadRemoteQuantity() {
        if (remoteRepository.cache.isEnabled()) {
            remoteRepository.sessionStore
                    .loadBasket()
                    .d(ei.g_2(ci.a_2.d, ci.a_2.e))
        } else {
            disposables.e()
            val observer = ei.g_2<Int>({ quantity ->
                setQuantity(quantity)
            }, { })
            localRepository.database
                    .basketDao()
                    .sumQuantities()
                    .n(si.a_2.b)
                    .k(xh.a_2.a())
                    .d(observer)
            disposables.d(observer)
        }
    }

    @Synchronized
    fun markExpiring() {
        expiring = true
    }

    fun startCountdown(intervalInSeconds: Int) {
        // The same container holds the quantity load, so starting a countdown cancels that too.
        disposables.e()

        // Counts from -intervalInSeconds up to -1, one value per second
        val count = intervalInSeconds.toLong()
        val start = -count
        val unit = TimeUnit.SECONDS
        val scheduler: wh.r_2 = si.a_2.a
        if (count < 0L) {
            throw IllegalArgumentException("count >= 0 required but it was $count")
        }
        @Suppress("UNCHECKED_CAST")
        val ticks: wh.n_2<Long> = if (count == 0L) {
            ji.e_2(ji.i_2.d as wh.n_2<Long>, unit, scheduler)
        } else {
            val end = count - 1L + start
            if (start > 0L && end < 0L) {
                throw IllegalArgumentException("Overflow! start + count is bigger than Long.MAX_VALUE")
            }
            ji.t_2(start, end, 0L, 1L, unit, scheduler)
        }

        val observer = ei.j_2<Long>(
                { millisLeft ->
                    getInstance().apply {
                        // Locks the singleton so a tick cannot interleave with update or
                        // clearBasket.
                        synchronized(this) {
                            countdownSubject.c(millisLeft)

                            val application = B4FApp.instance
                            val appInBackground = application.activityLifecycleCallbacks.activityCount <= 0

                            // Only while no activity is counted, and only within the last five
                            // minutes before expiry.
                            if (appInBackground && millisLeft < notifyThresholdMillis && millisLeft > 0) {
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
                    // On completion the basket has expired, so the counts drop to zero and
                    // subscriptions are dropped.
                    itemCount = 0
                    costsTotal = 0
                    disposables.e()
                    setQuantity(itemCount)
                })

        // Ticks run negative, so negating and scaling gives millis left: -300 becomes 300000 and
        // -1 becomes 1000.
        ji.v_2<Long, Long>(ticks) { secondsLeft -> -secondsLeft * 1000L }
                .d(xh.a_2.a())
                .a(observer)
        disposables.d(observer)
    }

    @Synchronized
    fun update(basketInfo: BasketInfo?, expiryDateInMillis: Long) {
        val before = itemCount

        // No info, an empty basket or an expiry of zero or less all count as zero items.
        itemCount = if (basketInfo == null || basketInfo.isEmpty || expiryDateInMillis <= 0) {
            0
        } else {
            basketInfo.basketEntries.sumBy { it.quantity }
        }

        if (basketInfo != null) {
            // Entries keep their old value when info is null; the cast throws unless the list is
            // an ArrayList.
            entries = basketInfo.basketEntries as ArrayList<BasketEntry>
        }

        when {
            itemCount == 0 -> {
                setQuantity(itemCount)
                expiring = false
                disposables.e()
                costsTotal = 0

                // Clears only on the change from non-empty to empty, so repeated empty updates
                // delete nothing.
                if (before > 0) {
                    clearBasket()
                }
            }
            else -> {
                // Milliseconds are truncated to whole seconds: 90500 becomes 90.
                startCountdown((expiryDateInMillis / 1000).toInt())
                // Rounds up to whole units, so 19.01 becomes 20; longValueExact throws if the
                // value overflows a Long.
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

        /**
         * Double-checked locking; the volatile field makes the published instance visible to other
         * threads.
         */
        fun getInstance(): BasketManager = instance ?: synchronized(this) {
            instance ?: BasketManager().also {
                instance = it
            }
        }
    }
}
