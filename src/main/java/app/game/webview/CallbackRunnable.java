/*
 * For mode 0, reports a failure to the page in a GameSession's WebView by evaluating a fixed
 * JavaScript call that carries an error result.
 */
package app.game.webview;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only mode 0 has a branch, so any other mode makes run do nothing.
        switch (mode) {
            case 0: {
                Throwable fails = (Throwable) this.first;
                GameSession session = (GameSession) this.second;
                Intrinsics.checkNotNullParameter(session, "this$0");
                fails.getLocalizedMessage();
                fails.getMessage();
                // The payload is a constant, so the page sees the same generic error whatever the
                // throwable held.
                session.getWebView().evaluateJavascript("window.b4f.receiveDataAndroid('{\"result\":[{\"type\":\"error\",\"message\":\"Internal server error\"}]}')", new EmptyValueCallback());
                break;
            }
        }
    }
}
