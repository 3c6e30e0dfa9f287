/*
 * Provides OkHttp setup. configureClient applies an optional HTTP proxy, a connect timeout and an
 * optional host override, all read from JVM system properties. Each instance also exposes two
 * interceptors for callers to add to a client. ClientIdInterceptor tags every request with a fixed
 * client id, and ServerInterceptor rewrites where each request goes.
 */
package app.setup

import android.app.Application
import app.api.auth.AuthInterceptor
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

class NetworkModule(application: Application) {
    val requestInterceptor = ClientIdInterceptor
    val apiInterceptor = AuthInterceptor(application)

    companion object {
        @JvmStatic
        fun configureClient(builder: OkHttpClient.Builder) {
            val proxyHost = System.getProperty("http.proxyHost") ?: ""
            // toInt throws NumberFormatException when http.proxyPort is set but not numeric; when
            // the property is unset, the port falls back to 8080.
            val proxyPort = System.getProperty("http.proxyPort", "8080")?.toInt() ?: 8080
            if (proxyHost.isNotEmpty()) {
                // An unresolved address leaves the proxy host name to be looked up at connect time
                // rather than here.
                builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxyHost, proxyPort)))
            }
            builder.connectTimeout(700, TimeUnit.MILLISECONDS)
            // The system property shop.server (for example http://127.0.0.1:8080) sends every
            // request to that server instead of the host the code names; the paths stay.
            System.getProperty("shop.server")?.toHttpUrlOrNull()?.let { builder.addInterceptor(ServerInterceptor(it)) }
        }
    }

    class ServerInterceptor(private val server: HttpUrl) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }

    object ClientIdInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {

            var request = chain.request()

            // addQueryParameter appends rather than replaces, so a URL that already carries
            // client_id ends up with two of them.
            val url = request.url
                    .newBuilder()
                    .addQueryParameter("client_id", "ANDROIDAPP")
                    .build()

            request = request.newBuilder().url(url).build()
            return chain.proceed(request)
        }
    }

}
