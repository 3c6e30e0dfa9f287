/*
 * States a cancellation can be in; REQUESTABLE carries the factory's DefaultEnum marker.
 */
package com.zenlebex.service.model;

import app.basket3.EnumTypeAdapterFactory;

public enum CancellationState {

    @EnumTypeAdapterFactory.DefaultEnum
    REQUESTABLE,

    NON_REQUESTABLE,

    PENDING,

    CANCELED,

    OTHER

}
