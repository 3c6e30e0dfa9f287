/*
 * Glide data fetcher that loads a URL's bytes as an InputStream through an injected call factory.
 * loadData builds a request from the Glide URL and the name/value map it carries, stores Glide's
 * callback, creates a call and registers itself on it. The result comes back through c, which
 * hands either a length-aware stream to onDataReady or an HttpException to onLoadFailed, or
 * through f, which reports the IOException. cancel acts on the stored call, and cleanup closes
 * what c opened.
 */
package app.net;

import android.util.Log;

import androidx.compose.ui.platform.i2_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import gb.c_2;

import hj.j_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import pj.n_2;

import qa.f_2;

import vj.b0_2;
import vj.c0_2;
import vj.d_2;
import vj.e_2;
import vj.r_2;
import vj.x_2;

public final class OkHttpFetcher implements DataFetcher<InputStream>, e_2 {
    public final d_2.a_2 callFactory;
    /**
     * Volatile so that cancel sees the call assigned in loadData even when it is invoked from
     * another thread.
     */
    public volatile d_2 call;
    public DataFetcher.DataCallback<? super InputStream> callback;
    public final f_2 glideUrl;
    public c_2 responseStream;
    public c0_2 response;

    public OkHttpFetcher(d_2.a_2 callFactory, f_2 glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cleanup() {
        // Errors from closing the stream are swallowed so that the response body below is still
        // closed and the callback still dropped.
        try {
            InputStream inputStream = this.responseStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        c0_2 body = this.response;
        if (body != null) {
            body.close();
        }
        this.callback = null;
    }

    @Override // vj.e_2
    public final void c(b0_2 httpResponse) {
        // The body is stored before the check so that cleanup can close it on both the failure
        // path and the success path.
        this.response = httpResponse.j;
        if (!httpResponse.d()) {
            this.callback.onLoadFailed(new HttpException(httpResponse.g, httpResponse.f, null));
            return;
        }
        c0_2 body = this.response;
        i2_2.g(body);
        long contentLength = body.a();
        InputStream inputStream = this.response.f().N0();
        // Kept in a field so that cleanup can close the wrapper along with the body.
        this.responseStream = new c_2(inputStream, contentLength);
        this.callback.onDataReady(this.responseStream);
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
        d_2 call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final ka.a_2 getDataSource() {
        return ka.a_2.REMOTE;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        x_2.a_2 requestBuilder = new x_2.a_2();
        String url = this.glideUrl.d();
        j_2.f(url, "url");
        // WebSocket schemes are mapped to their HTTP equivalents before parsing
        if (n_2.H(url, "ws:", true)) {
            String rest = url.substring(3);
            j_2.e(rest, "(this as java.lang.String).substring(startIndex)");
            url = "http:".concat(rest);
        } else if (n_2.H(url, "wss:", true)) {
            String rest = url.substring(4);
            j_2.e(rest, "(this as java.lang.String).substring(startIndex)");
            url = "https:".concat(rest);
        }
        r_2.l.getClass();
        j_2.f(url, "$this$toHttpUrl");
        r_2.a_2 urlBuilder = new r_2.a_2();
        urlBuilder.d(null, url);
        requestBuilder.a = urlBuilder.b();
        for (Map.Entry<String, String> entry : this.glideUrl.b.a().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            j_2.f(key, "name");
            j_2.f(value, "value");
            requestBuilder.c.a(key, value);
        }
        x_2 request = requestBuilder.a();
        // The callback is stored before the call gets this listener, since c and f read it.
        this.callback = callback;
        this.call = this.callFactory.b(request);
        this.call.Z(this);
    }

    @Override // vj.e_2
    public final void f(IOException exception) {
        Log.isLoggable("OkHttpFetcher", 3);
        this.callback.onLoadFailed(exception);
    }
}
