/*
 * Logs the fb_mobile_login_heartbeat event with the given bundle through the logger's field a,
 * with a_2 checks and reporting around the call.
 */
package login;

import android.os.Bundle;

import app.crash.a_2;

import ib.p_2;

public final class HeartbeatLogger implements Runnable {
  public final com.facebook.login.h logger;

  public final Bundle bundle;

  public HeartbeatLogger(com.facebook.login.h logger, Bundle bundle) {
    this.logger = logger;
    this.bundle = bundle;
  }

  @Override
  public final void run() {
    // A true result from a_2.b(this) skips the run entirely.
    if (a_2.b(this)) {
      return;
    }
    try {
      com.facebook.login.h target = this.logger;
      boolean crashing = a_2.b(com.facebook.login.h.class);
      p_2 eventLogger = null;
      if (!crashing) {
        try {
          eventLogger = target.a;
        } catch (Throwable e1) {
          a_2.a(com.facebook.login.h.class, e1);
        }
      }
      eventLogger.a(bundle, "fb_mobile_login_heartbeat");
    } catch (Throwable e1) {
      // Any throwable from the body goes to a_2.a(this, e1) rather than out of run.
      a_2.a(this, e1);
    }
  }
}
