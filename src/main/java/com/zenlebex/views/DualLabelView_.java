/*
 * Concrete DualLabelView that inflates item_dual_label_content into itself and binds labelText and
 * valueText. Construction registers the view as a listener on its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the children and notifies that notifier, which leads to
 * onViewChanged looking up R.id.text and R.id.textLabel through internalFindViewById. The text
 * setters are therefore usable only after onFinishInflate.
 */
package com.zenlebex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlebex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DualLabelView_ extends DualLabelView implements HasViews, OnViewChangedListener {

    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DualLabelView_(Context context) {
        super(context);
        init_();
    }

    public DualLabelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    // Registers this view with its own notifier, then restores the previously current one
    public final void init_() {
        // replaceNotifier returns the notifier it displaced, and restoring that notifier keeps the
        // static current notifier as it was before this constructor ran.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard ensures the content is inflated and bound only once per instance.
        if (!initialized_) {
            initialized_ = true;
            RelativeLayout.inflate(getContext(), R.layout.item_dual_label_content, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        valueText = (TextView) hasViews.internalFindViewById(R.id.text);
        labelText = (TextView) hasViews.internalFindViewById(R.id.textLabel);
    }

    public DualLabelView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }
}
