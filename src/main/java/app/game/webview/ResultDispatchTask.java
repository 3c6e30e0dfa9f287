/*
 * For mode 0, reads an OkHttp response body fully into a string, escapes it and hands it to
 * window.b4f.receiveDataAndroid in the session's WebView. The charset comes from the Content-Type
 * charset parameter and falls back to UTF-8; a leading byte-order mark can override it. The body's
 * source is closed on both success and failure, and any throwable leaves run unchanged through
 * rethrow.
 */
package app.game.webview;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

public final class ResultDispatchTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ResultDispatchTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Catches everything so that checked exceptions such as IOException from reading can still
        // leave run, which declares none.
        try {
            switch (mode) {
                case 0: {
                    ResponseBody it = (ResponseBody) this.first;
                    GameSession session = (GameSession) this.second;
                    Intrinsics.checkNotNullParameter(session, "this$0");
                    BufferedSource source = it.source();
                    String readResult;
                    try {
                        MediaType contentType = it.contentType();
                        Charset charset;
                        if (contentType != null) {
                            charset = StandardCharsets.UTF_8;
                            // The first parameter named charset, whatever its case, gives the value.
                            String charsetName = contentType.parameter("charset");
                            if (charsetName != null) {
                                try {
                                    // An illegal or unsupported name throws a subclass of
                                    // IllegalArgumentException, which leaves UTF-8 in place.
                                    charset = Charset.forName(charsetName);
                                } catch (IllegalArgumentException e) {
                                    // keeps the default charset
                                }
                            }
                            if (charset == null) {
                                charset = StandardCharsets.UTF_8;
                            }
                        } else {
                            charset = StandardCharsets.UTF_8;
                        }
                        // readBomAsCharset consumes a leading byte-order mark and returns its
                        // charset; without one, the charset chosen above is used.
                        readResult = source.readString(Util.readBomAsCharset(source, charset));
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // Closes the source with the error as cause, so a failing close is
                            // attached to that error rather than replacing it.
                            CloseableKt.closeFinally(source, e);
                        }
                    }
                    CloseableKt.closeFinally(source, null);
                    // Escaped so the body stays inside the single-quoted JavaScript string.
                    String escaped = readResult.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // Backslashes were doubled before quotes were escaped, so a'b arrives as a\'b;
                    // the reverse order would yield a\\'b and end the string early.
                    String data = "window.b4f.receiveDataAndroid('" + escaped + "')";
                    session.getWebView().evaluateJavascript(data, new EmptyValueCallback());
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
        // the original throwable propagates; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
