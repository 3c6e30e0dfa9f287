package com.zenlebex.ui.components.product

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import com.zenlebex.AppHarness
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64

/** Steps the product and favourite tests share: the stub server over HTTP, a logged-in member, screens the app starts. */
object ProductSteps {
    private const val EMAIL = "anna.muster@example.org"
    private const val PASSWORD = "Sommer2024"

    /** Calls the stub server as the app does (a bearer token, else the member's basic login); answers the body. */
    fun http(method: String, path: String, token: String? = null, form: String? = null): String {
        val c = URL(System.getProperty("shop.server") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", token?.let { "Bearer $it" }
            ?: "Basic " + Base64.getEncoder().encodeToString("$EMAIL:$PASSWORD".toByteArray()))
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.write(form.toByteArray())
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return (stream?.readBytes()?.decodeToString() ?: "") + (c.getHeaderField("Location") ?: "")
    }

    /** Logs the member in as the e-mail login leaves the app (a stored token with its basic login); answers the token. */
    fun login(): String {
        val token = Regex("access_token=([^&]+)").find(http("POST", "authorization/authorize", form = "redirect_uri=x"))!!.groupValues[1]
        val c = B4FApp.instance.serviceContainer
        c.tokenStore.get().saveToken(EncryptedTokenStore(BasicAuthLogin(EMAIL, PASSWORD, c.authStub.get()), token))
        return token
    }

    /** Runs the main looper with its clock for [ms] (delayed posts fire) while the app's background work goes on. */
    fun settle(ms: Long = 2_000) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the activity [from] asked for last, as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = AppHarness.nextStarted(from)!!
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /**
     * The app opened from a product link (https://www.shop.example/l/product/ID): the details screen it starts.
     * The first start accepts the consent sheet; later links open in the app that runs.
     */
    fun openProductLink(globalProductId: String, firstStart: Boolean = true): ProductDetailsActivity {
        if (firstStart) AppHarness.launchAccepted()
        val main = AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/l/product/$globalProductId")))
        AppHarness.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        return next(main, ProductDetailsActivity::class.java)
    }

    fun shown(activity: Activity): List<String> = AppHarness.texts(activity).map { it.replace('\u00a0', ' ') }
}
