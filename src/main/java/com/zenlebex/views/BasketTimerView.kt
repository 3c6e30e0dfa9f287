/*
 * Text view that shows the basket countdown in red during the last three minutes and in the
 * theme's primary text colour otherwise. The basket manager comes from the activity's service
 * container at construction. The countdown is subscribed on each attach and observed on the main
 * thread, and detach clears the composite so it can be reused.
 */
package com.zenlebex.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import app.rx.functions.BasketManager
import com.zenlebex.core.B4FApp
import com.zenlebex.widget.B4FTextView
import app.basket3.DateFormats
import app.di.AppComponent
import app.scroll.getActivity
import javax.inject.Inject
import spans.CountdownSpan
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BasketTimerView(context: Context, attributeSet: AttributeSet) : B4FTextView(context, attributeSet) {

    @Inject lateinit var basketStateTracker: BasketManager
    private val timeFormat = DateFormats.BASKET.formatCopy
    private val countdownSpan = CountdownSpan()

    /**
     * Both colours are resolved lazily on the first countdown emission, not at construction.
     */
    private val redColor by lazy(RedColorProvider(context))
    private val darkColor by lazy(PrimaryColorProvider(context))
    private val disposables = CompositeDisposable()

    init {
        basketStateTracker = applicationComponent.basketManager.get()
    }

    /**
     * Throws if no activity can be resolved from the context.
     */
    private val applicationComponent: AppComponent
        get() = (context?.getActivity()?.application as B4FApp).serviceContainer

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val subscribe = basketStateTracker.countdownSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { millis: Long ->
                // Red during the last three minutes of the countdown.
                if (1L <= millis && millis < 180001L) {
                    this.setTextColor(redColor)
                } else {
                    this.setTextColor(darkColor)
                }
                // Only exactly 0 clears the text, so negative values are still formatted, whereas
                // BasketStateView hides anything at or below 0.
                val text: CharSequence? = if (millis == 0L) {
                    null
                } else {
                    SpannableString(timeFormat.format(millis)).apply {
                        setSpan(countdownSpan,
                                0,
                                this.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                this.text = text
            }
        disposables.add(subscribe)
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

}
