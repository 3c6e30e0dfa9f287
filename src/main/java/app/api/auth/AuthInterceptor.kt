/*
 * Rebuilds each outgoing OkHttp request before passing it down the chain. It appends an api_key
 * query parameter and a JSON Accept header. When the app's auth service reports an auth provider,
 * it also adds a Bearer Authorization header with a token fetched synchronously. The application
 * must be a B4FApp, because the service container is reached through that cast.
 */
package app.api.auth

import android.app.Application
import com.zenlebex.core.B4FApp
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val application: Application) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val url: HttpUrl.Builder = request.url.newBuilder()
        url.addQueryParameter("api_key", "YOUR_API_KEY")
        val url2: HttpUrl = url.build()
        val method: String = request.method
        val body: RequestBody? = request.body
        val headerBuilder: Headers.Builder = request.headers.newBuilder()
        headerBuilder.add("Accept", "application/json")
        val accessToken = (application as B4FApp).serviceContainer.authService.get()
        if (accessToken.hasAuthProvider()) {
            try {
                val authProvider = accessToken.authProvider
                val tokenProvider = authProvider.fetchToken()
                // blockingGet holds the interceptor's thread until the token is emitted or an
                // error is thrown.
                val token = tokenProvider.blockingGet().token
                headerBuilder.add("Authorization", "Bearer $token")
            } catch (e: Exception) {
                // A failed token lookup leaves the request without an Authorization header.
            }
        }
        val headers: Headers = headerBuilder.build()
        // headers(headers) replaces the whole header set, but the builder began as a copy of the
        // original headers, so those are kept alongside the added ones; method and body pass
        // through unchanged.
        return chain.proceed(request.newBuilder().url(url2).headers(headers).method(method, body).build())
    }
}
