/*
 * Checks the login rules directly, without screens. AuthManager instances are built over fresh
 * preference files, AuthRedirectParser is fed hand-made Retrofit responses, and ValidationPatterns
 * is built from rule JSON. Failures surface through blockingGet, so refusals are checked on the
 * thrown exception's cause.
 */
package com.zenlebex.ui.components.login

import android.content.Context
import android.util.Base64
import app.auth.AuthManager
import app.basket3.ValidationPatterns
import app.login.AuthRedirectParser
import com.google.gson.Gson
import com.zenlebex.AppTestRunner
import com.zenlebex.core.B4FApp
import com.zenlebex.service.error.AuthAccessDeniedException
import com.zenlebex.service.model.FormFieldValidationRule
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Response

/** The rules the login jobs rest on: restoring a stored login, reading the authorize redirect, the password rules. */
@RunWith(AppTestRunner::class)
class AuthRulesTest {
    private val authStub get() = B4FApp.instance.serviceContainer.cartRepository.get().cache.authStub

    private fun restored(vararg stored: Pair<String, String>): AuthManager {
        // The file name joins the pair count with the vararg array's identity hash, so separate
        // calls normally write separate files and no stored login carries over between cases.
        val prefs = B4FApp.instance.getSharedPreferences("restore-" + stored.size + stored.hashCode(), Context.MODE_PRIVATE)
        // commit writes synchronously, so the values are in place before AuthManager reads them.
        prefs.edit().apply { stored.forEach { putString(it.first, it.second) } }.commit()
        return AuthManager(authStub, prefs)
    }

    /**
     * NO_WRAP keeps the encoded user:password on one line, as an Authorization header needs.
     */
    private fun basic(user: String) = "Basic " + Base64.encodeToString(user.toByteArray(), Base64.NO_WRAP)

    @Test
    fun storedLoginsComeBackAsTheyWereSaved() {
        assertFalse(restored().isLoggedIn())
        val google = restored("auth_type" to "google", "token" to "zt_saved")
        assertTrue(google.isLoggedIn())
        // A stored Google token comes back unchanged from the token provider.
        assertEquals("zt_saved", google.authProvider.fetchToken().blockingGet().token)
        // An e-mail login without its token logs in again with the stored credentials.
        val email = restored("login_auth" to basic("anna.muster@example.org:Sommer2024"))
        assertTrue(email.authProvider.fetchToken().blockingGet().token.startsWith("zt_"))
        // The stub knows this user with another password, so the stored credentials are refused
        // and the denial arrives as the cause of the exception that blockingGet throws.
        val changed = restored("login_auth" to basic("anna.muster@example.org:Alt2023"))
        assertTrue(runCatching { changed.authProvider.fetchToken().blockingGet() }.exceptionOrNull()?.cause
            is AuthAccessDeniedException)
    }

    /**
     * Builds a Retrofit success around a raw OkHttp response for the authorize URL; a null
     * location leaves out the Location header entirely.
     */
    private fun redirect(location: String?) = Response.success("".toResponseBody()).raw().newBuilder()
        .request(Request.Builder().url("https://api.shop.example/authorization/authorize").build())
        .protocol(Protocol.HTTP_1_1).apply { location?.let { header("Location", it) } }.build()
        .let { Response.success("".toResponseBody(), it) }

    @Test
    fun authorizeRedirectGivesTokenAndActionOrIsRefused() {
        val result = AuthRedirectParser.apply(redirect("https://api.shop.example/authredirect#access_token=zt_1" +
            "&token_type=bearer&expires_in=86400&b4f_authInfo=%7B%22action%22%3A%22registration%22%2C%22channel%22%3A%22GOOGLE%22%7D"))
            .blockingGet()
        assertEquals("zt_1", result.accessToken)
        assertEquals("registration", result.authInfo?.action)
        // A redirect with a query keeps the fragment's values apart from the query's.
        assertEquals("zt_2", AuthRedirectParser.apply(redirect("https://api.shop.example/authredirect?state=1#access_token=zt_2" +
            "&b4f_authInfo=%7B%22action%22%3A%22%22%7D")).blockingGet().accessToken)
        // Both a missing Location header and an error fragment must end in
        // AuthAccessDeniedException.
        for (refused in listOf(redirect(null), redirect("https://api.shop.example/authredirect#error=access_denied"))) {
            assertTrue(runCatching { AuthRedirectParser.apply(refused).blockingGet() }.exceptionOrNull()?.cause
                is AuthAccessDeniedException)
        }
    }

    @Test
    fun passwordRulesOfTheShopAreCheckedInOrder() {
        // Two rules in the shop's JSON form, parsed with Gson into FormFieldValidationRule
        // objects.
        val rules = Gson().fromJson("""[{"regex":"^.{8,}$","message":"zu kurz"},{"regex":"^.*[0-9].*$","message":"ohne Ziffer"}]""",
            Array<FormFieldValidationRule>::class.java).toList()
        val check = ValidationPatterns(rules)
        // transform returns the message of the first failing rule. kurz has 4 characters and no
        // digit, yet only the length message is reported; langesPasswort passes the length rule
        // but has no digit; Winter2025x passes both and gives null.
        assertEquals("zu kurz", check.transform("kurz"))
        assertEquals("ohne Ziffer", check.transform("langesPasswort"))
        assertNull(check.transform("Winter2025x"))
        assertFalse(ValidationPatterns.EMAIL.matcher("anna.muster@").matches())
    }
}
