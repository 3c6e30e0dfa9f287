/*
 * Action-bar basket badge that shows the item count and a countdown, tints the countdown as expiry
 * nears, and can pop up a banner warning that the basket is expiring. Construction inflates the
 * layout, binds its child views and pulls the basket manager, tracker and presenter from the
 * activity's app component. Each attach subscribes streams built from the manager's countdown and
 * quantity sources into one composite, and each detach clears it. The banner path runs from a
 * countdown emission through showExpiringBanner, which checks remote config, notification settings
 * and the host activity before marking the basket as expiring and showing a popup.
 * MenuBasketBinder wires a menu item's action view to open the basket and to follow the activity
 * lifecycle.
 */
package com.zenlebex.views

import alerts.PopupMenuHolder
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.mvp.BaseActivity
import basket.NoOpAction as BasketRefreshConsumer
import basket.BasketStateRefreshAction
import basket.BasketTooltipConsumer
import basket.IgnoreErrorConsumer
import app.rx.functions.BasketManager
import app.rx.functions.BasketManagerListener as BasketStateListener
import app.click.ActionClickListener
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.widget.B4FTextView
import app.basket3.DateFormats
import app.basket3.PrefStore
import app.basket3.ProductBasketPresenter
import app.binding.FrameTextPairBinding
import app.di.AppComponent
import app.scroll.ViewClickDispatcher
import app.scroll.getActivity
import app.scroll.inflateLayout
import app.scroll.setVisibleIf
import javax.inject.Inject
import app.setup.ConfigProvider
import spans.CountdownSpan
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BasketStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr), BasketStateListener, DefaultLifecycleObserver {
    /**
     * Basket presenter; its own dependencies are injected in init, and showBasketDialog loads
     * basket items through it.
     */
    private val subscriptions = ProductBasketPresenter()
    private val timeFormat = DateFormats.BASKET.formatCopy
    private val countdownSpan = CountdownSpan()
    private val disposables = CompositeDisposable()

    /**
     * Read from remote config on every access: a trigger in seconds, truncated to whole seconds
     * and then scaled to milliseconds, so 90.7 becomes 90 and then 90000.
     */
    private val basketExpiryTimeLimit: Long
        get() {
            val config = ConfigProvider.provideRemoteConfig(
                    B4FApp.getInstance().applicationComponent
                            .component)
            return (config.getDouble(
                                "v380_basket_expiring_dialog_time_trigger_in_seconds"))
                    .toInt() * 1000L
        }
    private lateinit var binding: FrameTextPairBinding
    /**
     * Assigned by hand from the app component in init rather than by an injector call on this
     * view.
     */
    @Inject lateinit var basketStateTracker: BasketManager
    @Inject lateinit var trackingUtils: AnalyticsTracker2

    init {
        BehaviorSubject.createDefault(0)
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching and then added explicitly; its root must be a FrameLayout for
        // the binding cast below.
        val view = inflater.inflate(R.layout.ab_cart_children, this, false)
        addView(view)
        val textA = requireChild<B4FTextView>(view, R.id.basketItemCount)
        val textB = requireChild<B4FTextView>(view, R.id.basketTimeLeft)
        // Only checks that the icon exists, since the result is unused and the generic cast is
        // unchecked.
        requireChild<ImageView>(view, R.id.ivBasketIcon)
        binding = FrameTextPairBinding(view as FrameLayout, textA, textB)
        basketStateTracker = applicationComponent.basketManager.get()
        trackingUtils = applicationComponent.trackerSource.get()
        // Fills the presenter's dependencies before showBasketDialog can use it.
        applicationComponent.inject(subscriptions)
    }

    // Subscribes the colour, text, banner and count updates; called on every attach.
    private fun subscribeToBasket() {
        val expiryMillis = basketStateTracker.countdownSubject
        // Maps each remaining time to a colour resource id, so 180000 ms gives secondaryContainer
        // and 180001 ms gives surface; the id is resolved to a colour list on the main thread.
        val redEvents = expiryMillis.map(ExpiryColorMapper::invoke)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(redEvents.subscribe {
            binding.basketTimeLeft.backgroundTintList = ContextCompat.getColorStateList(context, it)
        })
        // Non-positive times become an empty string, which the subscriber below turns into a
        // hidden label; other times are formatted and carry the countdown span over their whole
        // length.
        val textEvents = expiryMillis.map { millis: Long ->
            if (millis <= 0L) {
                ""
            } else {
                SpannableString(timeFormat.format(millis)).apply {
                    setSpan(
                        countdownSpan,
                        0,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }.observeOn(AndroidSchedulers.mainThread())

        disposables.add(textEvents.subscribe {
            binding.basketTimeLeft.text = it
            binding.basketTimeLeft.setVisibleIf(it.isNotEmpty())
        })
        // Shows the expiry banner once the countdown falls within the configured limit.
        val expiringBannerEvents = expiryMillis.map { millis: Long ->
            val expiryTimeLimit = basketExpiryTimeLimit
            // Inclusive window: with a 300-second config, 1 ms through 300000 ms qualify, while 0
            // and anything above do not.
            val isBasketTimeLeft = 1L <= millis && millis <= expiryTimeLimit
            // An empty basket never triggers the banner, however little time is left.
            if (isBasketTimeLeft && basketStateTracker.itemCount > 0) {
                // Each qualifying emission calls this again; repeats stop at its isExpiring guard
                // once the basket is marked.
                showExpiringBanner()
            }
        }.observeOn(AndroidSchedulers.mainThread())
        // Subscribing is what drives the map above; the Unit values it emits are discarded.
        disposables.add(expiringBannerEvents.subscribe(UnitMapper::invoke))
        val subscribe = basketStateTracker.quantityCounter.observeOn(
                AndroidSchedulers.mainThread()).subscribe { integer: Int ->
            binding.basketItemCount.setVisibleIf(integer > 0)
            binding.basketItemCount.text = integer.toString()
        }
        disposables.add(subscribe)

    }


    private fun <T : View> requireChild(parent: View, id: Int): T {
        // A missing child throws with the id's resource name instead of returning null.
        val child: View? = ViewBindings.findChildViewById(parent, id)
        @Suppress("UNCHECKED_CAST")
        return child as T? ?: throw NullPointerException("Missing required view with ID: "
                    + parent.resources.getResourceName(id))
    }

    /**
     * Casts the resolved activity's application to B4FApp; if no activity is found the null cast
     * throws, so this view needs an activity-backed context.
     */
    private val applicationComponent: AppComponent
        get() = (context?.getActivity()?.application as B4FApp).applicationComponent

    override fun onCreate(owner: LifecycleOwner) {
        basketStateTracker.removeListener(this)
    }

    override fun onCleared() {
    }

    fun onBasketUpdated() {
    }

    fun showBasketDialog() {
        // Loads basket items only when the basket is not marked expiring and a hosting
        // AppCompatActivity is found; otherwise nothing happens.
        if (!basketStateTracker.isExpiring) {
            synchronized(basketStateTracker) {}
            val uiContext = this.hostActivity
            if (uiContext != null) {
                // Passes an empty set, and the tooltip consumer receives this view together with
                // the activity.
                subscriptions.loadBasketItems(
                    emptySet(),
                    BasketRefreshConsumer,
                    BasketTooltipConsumer(this, uiContext),
                    IgnoreErrorConsumer
                )
            }
        }
    }

    // Walks the context wrappers up to the hosting activity.
    private val hostActivity: AppCompatActivity?
        private get() {
            var uiContext = context
            // Unwraps base contexts until an AppCompatActivity turns up; reaching a context that
            // is not a ContextWrapper ends the walk with null.
            while (uiContext is ContextWrapper) {
                if (uiContext is AppCompatActivity) {
                    return uiContext
                }
                uiContext = uiContext.getBaseContext()
            }
            return null
        }

    /**
     * Guards run in order: remote flag, an existing expiring mark, the system notification
     * setting, the basket_expiry_notifications preference (default true), then a BaseActivity host
     * without bannerSuppressed. Any failing guard returns with nothing shown or marked.
     */
    fun showExpiringBanner() {
        val remoteConfig =
            ConfigProvider.provideRemoteConfig(B4FApp.getInstance().applicationComponent
                .component)
        val flag = remoteConfig.getBoolean("v380_dialog_expiring_basket")
        if (!flag || basketStateTracker.isExpiring) {
            return
        }
        val managerCompat = B4FApp.getInstance().appHelper.isNotificationsEnabled
        val preferences = PrefStore.GENERAL.preferences
        val allowedByUser = preferences.getBoolean("basket_expiry_notifications", true)
        if (!managerCompat || !allowedByUser) {
            return
        }
        val activity = hostActivity as? BaseActivity ?: return
        if (activity.bannerSuppressed) {
            return
        }
        // Marked before the popup is built, so later calls stop at the isExpiring guard even if
        // the banner layout fails to inflate.
        basketStateTracker.markExpiring()
        val uiContext = hostActivity
        if (uiContext != null) {
            val text = getContext().getString(R.string.basket_expiring_reminder_title)
            val message = getContext().getString(R.string.basket_expiring_reminder)

            val activityContentView = uiContext.findViewById<View>(android.R.id.content)
            val runnable = BasketStateRefreshAction(this)
            // The popup holder gets the activity's content view as its anchor and a refresh action
            // bound to this view.
            val popup = PopupMenuHolder(
                    activityContentView, uiContext, text, message, runnable)
            val context = uiContext.baseContext
            // Inflated against the activity's base context; a null result skips the popup, but the
            // tracking event below is still sent.
            val banner = inflateLayout(context, R.layout.view_banner)
            if (null != banner) {
                val textA = banner.findViewById<TextView>(R.id.txtBannerTitle)
                textA.text = text
                val textB = banner.findViewById<TextView>(R.id.txtBannerMessage)
                textB.text = message
                val icon = banner.findViewById<ImageView>(R.id.imgIcon)
                icon.setImageResource(R.drawable.ic_menu_bag)
                val width = MATCH_PARENT
                val height = WRAP_CONTENT
                // Full-width, content-height window that is dismissable by outside touches and
                // takes focus.
                popup.popupWindow = PopupWindow(banner, width, height).apply {
                    this.isOutsideTouchable = true
                }
                popup.popupWindow?.isFocusable = true
                popup.popupWindow?.animationStyle =
                    R.style.topAnimation
                // Showing is posted to the content view's queue rather than done inside this call.
                activityContentView.post { popup.show() }


                val container = banner.findViewById<View>(R.id.container)
                container.setOnClickListener(ActionClickListener(popup, 15))
            }
            B4FApp.provideTracking().trackInteraction(
                    "Warenkorb",
                    "Hinweis zu " + "Dein Warenkorb läuft ab anzeigen",
                    "Vordergrund")
        }
    }

    fun onBasketExpired() {
    }

    /** Reloads the basket's item count, and with it this view's state, from the server. */
    fun refreshBasket() {
        basketStateTracker.loadRemoteQuantity()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes again on every attach; together with the clear on detach, each attach/detach
        // cycle leaves one set of subscriptions.
        subscribeToBasket()
    }

    /**
     * Uses clear rather than dispose so the composite stays usable, because a disposed composite
     * would dispose every subscription the next attach adds.
     */
    override fun onDetachedFromWindow() {
        // Releases the colour, text, banner and count subscriptions made on attach.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Adds this view to the manager's listeners while holding the manager's monitor, each time
        // the observed lifecycle starts.
        synchronized(basketStateTracker){ basketStateTracker.listeners.add(this) }
    }

    fun onBasketRestored() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Starts the basket screen and sends two tracking events only when a hosting activity is
         * found; otherwise the click does nothing.
         */
        private fun openBasketFromActionBar(view: BasketStateView) {
            val activity = view.hostActivity
            if (activity != null) {
                BasketActivity.start(activity)
                val tracker = B4FApp.provideTracking()
                tracker.trackInteraction(
                        "Navigation",
                        "Warenkorb",
                        "Action Bar")
                B4FApp.provideTracking().trackInteraction(
                        "Warenkorb",
                        "Hinweis zu Dein Warenkorb läuft ab geklickt",
                        "Vordergrund")
            }
        }
    }

    class MenuBasketBinder private constructor() {
        companion object {
            fun bindMenuItem(menu: Menu, activity: Activity) {
                val item = menu.findItem(R.id.menuBasket)
                // The menu item's action view must be a BasketStateView or this cast throws.
                val view = item.actionView as BasketStateView
                view.setOnClickListener(ViewClickDispatcher({
                    openBasketFromActionBar(view)
                }, 0))
                if (activity is AppCompatActivity) {
                    // Only AppCompatActivity hosts register the view for lifecycle callbacks; an
                    // observer added late still receives onCreate and then onStart up to the
                    // current state.
                    activity.lifecycle.addObserver(view)
                }
            }

        }

    }

}
