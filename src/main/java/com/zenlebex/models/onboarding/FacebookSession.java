/*
 * Wraps an access token. isValid is true only for a non-null, non-empty token, so
 * createClosedSession always yields an invalid session.
 */
package com.zenlebex.models.onboarding;

import android.text.TextUtils;

public class FacebookSession {
    public final String accessToken;

    public FacebookSession(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(accessToken);
    }

    public static FacebookSession createClosedSession() {
        return new FacebookSession(null);
    }
}
