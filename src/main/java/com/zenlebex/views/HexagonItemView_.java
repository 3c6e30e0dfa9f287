package com.zenlebex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlebex.R;

import z1.a.a.b.a;
import z1.a.a.b.b;
import z1.a.a.b.c;

public final class HexagonItemView_ extends HexagonItemView implements a, b {

    public boolean initialized_ = false;
    public final c onViewChangedNotifier_ = new c();


    public HexagonItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    // Registers this view with its own notifier, then restores the previously current one
    private void init_() {
        c previousNotifier = c.b;
        c.b = onViewChangedNotifier_;
        c.a((b) this);
        c.b = previousNotifier;
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Stops a repeated onFinishInflate from inflating item_hexagon_content twice.
        if (!initialized_) {
            initialized_ = true;
            FrameLayout.inflate(getContext(), R.layout.item_hexagon_content, this);
            onViewChangedNotifier_.a((a) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(a hasViews) {
        valueText = (TextView) hasViews.a(R.id.text);
        labelText = (TextView) hasViews.a(R.id.textLabel);

        // Must follow the field assignments, because applyMaxLines dereferences valueText.
        applyMaxLines();
    }
}
