/*
 * Wraps a single code string and is marked @Parcel for its generated Parcel wrapper.
 */
package com.zenlebex.service.model;

import org.parceler.Parcel;

@Parcel
public class ErrorHint {
    public final String code;

    public ErrorHint(final String code) {
        this.code = code;
    }
}
