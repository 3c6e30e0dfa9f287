package app.basket3

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlebex.AppHarness
import com.zenlebex.core.B4FApp
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** Steps the link, push, migration and tracking tests share: the seed user's login and its state on the stub server. */
object SessionSteps {
    const val EMAIL = "anna.muster@example.org"
    const val PASSWORD = "Sommer2024"

    fun loggedIn() = B4FApp.instance.serviceContainer.cartRepository.get().cache.isLoggedIn()

    /** Logs in as the app does after a registration: the e-mail and password it stored, then the "registered" link. */
    fun loginByRegisteredLink() {
        B4FApp.instance.serviceContainer.createStorage().preferences.edit()
            .putString("registrationInfo", """{"email":"$EMAIL","password":"$PASSWORD"}""").commit()
        AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("zenlebex:///registered")))
        AppHarness.idleUntil { loggedIn() }
    }

    /** The first result of GET [path] on the stub server, asked as the seed user. */
    fun userGet(path: String): JsonObject {
        val base = System.getProperty("shop.server")
        val auth = URL(base + "authorization/authorize").openConnection() as HttpURLConnection
        auth.requestMethod = "POST"
        auth.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$EMAIL:$PASSWORD".toByteArray()))
        val token = auth.getHeaderField("Location").substringAfter("access_token=").substringBefore("&")
        val call = URL(base + path).openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject
    }
}
