/*
 * Receives a WebView JavaScript result, casts it to String and discards it.
 */
package app.game.webview;

import android.webkit.ValueCallback;

public final class EmptyValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object object) {
        String it = (String) object;
    }
}
