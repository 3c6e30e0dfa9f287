/*
 * Toolbar action view that shows basket state from the shared BasketSummary: a countdown of the
 * remaining time, a text colour that turns red near expiry, and an expiry reminder dialog.
 * subscribeToBasket attaches four subscriptions, one for basket changes and three for the
 * time-left stream, and collects them in one container that is disposed when the view is detached.
 * The host is found by walking the context wrapper chain, and both the dialog and opening the
 * basket rely on it.
 */
package com.zenlebex.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Menu
import android.widget.FrameLayout
import android.widget.TextView

import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.basket.BasketActivity

import io.reactivex.subjects.BehaviorSubject

import java.text.SimpleDateFormat

import p1.b.a.b

import q1.b.a.s

import shared.app.basket.BasketSummary
import shared.app.basket.BasketSummaryListener
import shared.app.common.BaseActivity
import shared.app.dialog.AppAlertDialogs
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingHelper
import shared.app.ui.base.BaseMvpActivity
import shared.app.utils.DateFormats
import shared.app.utils.PreferenceFile
import shared.app.views.BasketReminderCallback

import t1.a.b0.e
import t1.a.z.a.c

import unnamed.BasketEventHandler
import unnamed.ColorLazyInitializer
import unnamed.MenuClickListener

open class BasketSummaryView : FrameLayout, BasketSummaryListener {

    private val timeFormat: SimpleDateFormat = DateFormats.BASKET.create()
    private val highlightSpan: b = b()
    /**
     * Both colours are resolved on first use, by the same initializer class with index 0 or 1.
     */
    private val darkColor: Int by lazy(ColorLazyInitializer(0, context))
    private val redColor: Int by lazy(ColorLazyInitializer(1, context))
    /**
     * Starts at 0 and gives each new subscriber the latest count; clearBasketCount pushes 0 again.
     */
    private val basketCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val disposables: t1.a.a0.a = t1.a.a0.a()

    /**
     * Takes the first context in the wrapper chain that is an s, or null when none is.
     */
    private val hostActivity: s?
        get () = generateSequence<Context>(context) { (it as? ContextWrapper)?.baseContext }.find { it is s } as s?

    private val basketExpiryTimeLimit: Long
        get() = B4FApp.getInstance().getRemoteConfig().getDouble("v380_basket_expiring_dialog_time_trigger_in_seconds").toInt() * 1000L

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun clearBasketCount() = basketCountSubject.onNext(0)

    /**
     * Disposing here ends every subscription made by subscribeToBasket, so nothing updates a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    fun subscribeToBasket() {
        // The one time-left stream feeds three subscriptions. For the colour, 180000 ms gives red,
        // while 180001 ms or any value of 0 or less keeps the dark colour.
        val timeLeft = BasketSummary.getInstance().timeLeft
        // red during the last three minutes
        disposables.c(timeLeft.map { if (it in 1..180000) redColor else darkColor }
                .b(t1.a.f0.j.a())
                .a(c.a())
                .a(BasketEventHandler(0, this)))

        disposables.c(timeLeft.map {
            when {
                // A time of zero or less becomes empty text; otherwise the formatted time gets the
                // highlight span over its full length.
                it <= 0 -> ""
                else -> SpannableString(timeFormat.format(it)).apply {
                    setSpan(highlightSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
                .a(c.a())
                .a(e<CharSequence> {
                    findViewById<TextView>(R.id.basket_time_left).run {
                        text = it
                        q1.b0.d.d(this, it.isNotEmpty())
                    }
                }))

        // This map runs only for its side effect and emits Unit to EmptyConsumer. With a 300
        // second remote limit, the bound is 300000 ms, so 250000 ms left with at least one item
        // calls showExpiryDialog on each such tick.
        disposables.c(timeLeft.map {
            if (it in 1..this@BasketSummaryView.basketExpiryTimeLimit
                    && BasketSummary.getInstance().itemCount > 0) {
                showExpiryDialog()
            }
        }.a(c.a())
                .a(EmptyConsumer))

        disposables.c(BasketSummary.getInstance().changes
                .a(c.a())
                .a(BasketEventHandler(1, this)))
    }

    /**
     * A null host matches no branch, so it allows the dialog just like an unknown activity type.
     */
    fun canShowDialog() = hostActivity.run {
        when (this) {
            is BaseActivity -> isDialogAllowed()
            is BaseMvpActivity -> isReminderAllowed()
            else -> true
        }
    }

    /**
     * Returns early unless the remote switch is on, no reminder has been shown yet and the session
     * is active. The user preference defaults to true, and the reminder is marked as shown before
     * the dialog is built.
     */
    fun showExpiryDialog() {
        if (!B4FApp.getInstance().getRemoteConfig().getBoolean("v380_dialog_expiring_basket")) return

        if (BasketSummary.getInstance().isExpiryReminderShown()) return
        if (!B4FApp.getInstance().session.isActive()) return

        val open = PreferenceFile.GENERAL.getPreferences().getBoolean("basket_expiry_notifications", true)
        if (open && canShowDialog()) {
            val stackTrace = BasketSummary.getInstance()
            stackTrace.setExpiryReminderShown(true)
            val parent = hostActivity ?: return
            AppAlertDialogs.builder().apply {
                args.putInt("dialogIcon", R.drawable.ic_menu_bag)
                setTitle(R.string.basket_expiring_reminder_title)
                setMessage(context.getString(R.string.basket_expiring_reminder))
                setNegativeText(R.string.basket_expiring_reminder_dismiss)
                setPositiveText(R.string.basket_expiring_reminder_open)
                build().run {
                    setCallback(BasketReminderCallback(this@BasketSummaryView))
                    show(parent.C1(), "showDialog")
                }
            }
            B4FApp.getTracker().trackBasketExpiryReminder()
        }
    }

    /**
     * Does nothing when no host activity is found; otherwise it opens the basket, tracks the
     * navigation and marks the basket as opened.
     */
    fun openBasketFromHost() {
        (hostActivity ?: return).apply {
            BasketActivity.start(this)
            TrackingHelper.trackEvent(B4FApp.getTracker(), "Navigation", "Warenkorb", "Action Bar")
            B4FApp.getTracker().setBasketOpened(true)
        }
    }

    companion object {

        /**
         * Expects the action view of the menuBasket item to be a BasketSummaryView; any other view
         * makes the cast throw ClassCastException.
         */
        fun bindToMenu(menu: Menu, activity: Activity): BasketSummaryView {
            val menuItem = menu.findItem(R.id.menuBasket)
            val actionView = menuItem.actionView
            actionView.setOnClickListener(MenuClickListener(7, activity))
            return actionView as BasketSummaryView
        }
    }

    /**
     * Discards every value, so the expiry subscription has effects only through its map.
     */
    private object EmptyConsumer : e<Unit> {

        override fun a(it: Unit) = Unit
    }
}
