package app.api.auth

import android.app.Application
import app.login.FirebaseTracker
import com.zenlebex.core.B4FApp
import java.io.IOException
import java.util.Collections

/**
 * Adds the api_key query parameter and a JSON Accept header to every request, plus a bearer token
 * when the auth service has a provider.
 */
class AuthInterceptor(private val application: Application) :
    vj.s_2 {

    @Throws(IOException::class)
    override fun a(chain: ak.f_2): vj.b0_2 {
        val request: vj.x_2 = chain.f
        val url: vj.r_2.a_2 = request.b.f()
        url.a("api_key", "YOUR_API_KEY")
        val url2: vj.r_2 = url.b()
        val method: String = request.c
        val body: vj.a0_2? = request.e
        val requestTags: Map<Class<*>, Any> = request.f
        val tags: MutableMap<Class<*>, Any> =
            if (requestTags.isEmpty()) LinkedHashMap() else wi.x_2.E(requestTags)
        val headerBuilder: vj.q_2.a_2 = request.d.c()
        headerBuilder.a("Accept", "application/json")
        // The cast throws if the application is not a B4FApp, and that failure is not caught here.
        val accessToken = (application as B4FApp).serviceContainer.authService.get()
        if (accessToken.hasAuthProvider) {
            try {
                val authProvider = accessToken.authManager
                val tokenProvider = authProvider.tokenProvider
                val token = (tokenProvider.f() as FirebaseTracker).token
                headerBuilder.a("Authorization", "Bearer $token")
            } catch (e: Exception) {
                // A failed token lookup leaves the request without an Authorization header.
            }
        }
        val headers: vj.q_2 = headerBuilder.c()
        // Copying tags means later changes to the mutable map cannot reach the rebuilt request.
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) wi.t_2.d as Map<Class<*>, Any>
            else Collections.unmodifiableMap(LinkedHashMap(tags))
        return chain.b(vj.x_2(url2, method, headers, body, immutableTags))
    }
}
