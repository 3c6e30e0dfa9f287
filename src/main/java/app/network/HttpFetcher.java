/*
 * Issues a GET to the given URL and returns the connected HttpResponse, which the caller must
 * close to disconnect.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {

    public static HttpResponse open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new HttpResponse(conn);
    }

}
