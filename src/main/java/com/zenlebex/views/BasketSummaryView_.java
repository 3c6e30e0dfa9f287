/*
 * Subclass of BasketSummaryView that, on its first onFinishInflate, inflates the ab_cart_children
 * layout into itself and then passes itself to its own onViewChangedNotifier_. Its a(hasViews)
 * override calls subscribeToBasket. Each constructor runs init_ right after the superclass
 * constructor.
 */
package com.zenlebex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import z1.a.a.b.b;
import z1.a.a.b.c;

public final class BasketSummaryView_
    extends BasketSummaryView
    implements z1.a.a.b.a, b {

    public boolean initialized_ = false;
    public final c onViewChangedNotifier_ = new c();

    public BasketSummaryView_(Context context) {
        super(context);
        init_();
    }

    public BasketSummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BasketSummaryView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    // Registers this view with its own notifier, then restores the previously current one
    public final void init_() {
        c onViewChangedNotifier_ = this.onViewChangedNotifier_;
        // The static c.b is saved here and put back after the call, so init_ leaves it as it was
        // before this constructor ran.
        c previousNotifier = c.b;
        c.b = onViewChangedNotifier_;
        c.a((b) this);
        c.b = previousNotifier;
    }

    @Override
    public void onFinishInflate() {
        // initialized_ limits inflation to once per instance, even if onFinishInflate runs again.
        // The children are inflated before super.onFinishInflate.
        if (!initialized_) {
            initialized_ = true;
            FrameLayout.inflate(getContext(), com.zenlebex.R.layout.ab_cart_children, this);
            onViewChangedNotifier_.a((z1.a.a.b.a) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(z1.a.a.b.a hasViews) {
        subscribeToBasket();
    }
}
