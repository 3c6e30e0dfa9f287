/*
 * Keeps one client and one session in static fields shared by all callers. The connection callback
 * a stores the client and creates a session; launchUrl then opens URLs through that session,
 * creating it on demand. Until a has run, client is null and launchUrl does nothing.
 */
package login;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import p.d_2$a;

public final class CustomTabsSessionHelper extends p.d_2 {

    public static p.c_2 client;
    public static p.e_2 session;

    @Override
    public final void a(d_2$a customTabsClient) {
        client = customTabsClient;
        // Cleared so that createSession builds a session for the new client instead of keeping one
        // tied to the old client.
        session = null;

        try {
            customTabsClient.a.B();
        } catch (RemoteException e) {
        }

        createSession();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Do nothing
    }

    public static void launchUrl(Uri url) {
        if (session == null) {
            createSession();
        }
        // If no session could be created, the URL is dropped without error.
        if (session != null) {
            Bundle extras = new Bundle();
            if (session.d != null) {
                extras.putParcelable(
                        "android.support.customtabs.extra.SESSION_ID",
                        session.d);
            }
            try {
                session.a.s(session.b, url, extras);
            } catch (RemoteException e) {
            }
        }
    }

    public static void createSession() {
        if (session == null && client != null) {
            p.c_2 currentClient = client;
            p.b_2 callback = new p.b_2();
            a.b_2 service = currentClient.a;
            boolean created;
            try {
                created = service.q(callback);
            } catch (RemoteException e) {
                created = false;
            }
            // A RemoteException or a false result from q leaves session null, so the next
            // launchUrl tries again.
            session = created ? new p.e_2(service, callback, currentClient.b) : null;
        }
    }
}
