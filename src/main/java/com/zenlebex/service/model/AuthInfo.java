/*
 * Carries an auth action string and the identity provider it came through. ACTION_REGISTRATION is
 * one known action value.
 */
package com.zenlebex.service.model;

import app.basket3.EnumTypeAdapterFactory;

public class AuthInfo {

    public final static String ACTION_REGISTRATION = "registration";

    @EnumTypeAdapterFactory.LowerCaseEnum
    public enum IdentityProvider {
        FACEBOOK, GOOGLE,

        /**
         * UNKNOWN carries the factory's DefaultEnum marker and is also the channel set by the
         * constructor.
         */
        @EnumTypeAdapterFactory.DefaultEnum
        UNKNOWN,
    }

    public final String action;

    public final IdentityProvider channel;

    public AuthInfo() {
        action = "";
        channel = IdentityProvider.UNKNOWN;
    }
}
