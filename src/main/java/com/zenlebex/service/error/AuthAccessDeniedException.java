package com.zenlebex.service.error;

import android.net.Uri;

public class AuthAccessDeniedException extends Exception {

    public final String accessToken;

    /**
     * redirect must be non-null. The message holds provider and redirect; the token is kept only in
     * the accessToken field.
     */
    public AuthAccessDeniedException(Uri redirect, String accessToken, String provider) {
        super("Provider: " + provider + " Redirect: " + redirect.toString());
        this.accessToken = accessToken;
    }

    /**
     * Message-only form; accessToken is then null.
     */
    public AuthAccessDeniedException(String message) {
        super(message);
        accessToken = null;
    }
}
