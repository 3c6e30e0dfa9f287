/*
 * Lists order states, each tied to an Android string resource id used to show it.
 */
package com.zenlebex.service.model;

import com.zenlebex.R;

import app.basket3.EnumTypeAdapterFactory;

import java.util.EnumSet;

public enum OrderState {
    @EnumTypeAdapterFactory.DefaultEnum
    OTHER(R.string.empty),
    CANCELED(R.string.state_canceled),
    RETURNED(R.string.state_returned),
    SHIPPED(R.string.state_shipped),
    PAID(R.string.state_paid),
    UNPAID(R.string.state_unpaid);

    /**
     * Holds every state except CANCELED and UNPAID, so OTHER also counts as successful.
     */
    public static final EnumSet<OrderState> SUCCESSFUL_STATES =
            EnumSet.of(RETURNED, SHIPPED, PAID, OTHER);

    public final int stringRes;

    private OrderState(int stringRes) {
        this.stringRes = stringRes;
    }
}
