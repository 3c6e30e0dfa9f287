/*
 * Concrete HexagonItemView that inflates item_hexagon_content into itself on its first
 * onFinishInflate. It then binds valueText and labelText through its OnViewChangedNotifier and
 * applies maxLines. It has only the constructor that takes an AttributeSet.
 */
package com.zenlebex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlebex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HexagonItemView_ extends HexagonItemView implements HasViews, OnViewChangedListener {

    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HexagonItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    // Registers this view with its own notifier, then restores the previously current one
    private void init_() {
        // The displaced static notifier is restored right after registration, so the listener is
        // registered on this instance's notifier without that notifier remaining the static
        // current one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            FrameLayout.inflate(getContext(), R.layout.item_hexagon_content, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        valueText = (TextView) hasViews.internalFindViewById(R.id.text);
        labelText = (TextView) hasViews.internalFindViewById(R.id.textLabel);

        // applyMaxLines needs valueText, so it can run only after binding; by then the superclass
        // constructor has already read maxLines.
        applyMaxLines();
    }
}
