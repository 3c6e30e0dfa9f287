package com.zenlebex.ui.components.orders

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import com.google.firebase.sessions.SessionLifecycleService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlebex.AppHarness
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.main.MainActivity
import com.zenlebex.ui.components.orders.details.OrderDetailsActivity
import com.zenlebex.ui.components.orders.list.OrderListActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Steps of the order tests: the seed customer with orders (stubs/server/catalogue.json) and the screens on the way. */
object OrderSteps {
    private lateinit var token: String

    /**
     * Robolectric answers bindService with a null binder, so Firebase Sessions' client would send its lifecycle
     * events to nowhere and end the run; this hands it the service's own binder, as Android does.
     */
    private fun connectSessionService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = shadowOf(app).allStartedServices.firstOrNull { it.component?.className == SessionLifecycleService::class.java.name } ?: return
        val binder = Robolectric.buildService(SessionLifecycleService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).boundServiceConnections.filter { it.javaClass.name.startsWith("com.google.firebase.sessions") }
            .forEach { it.onServiceConnected(intent.component, binder) }
    }

    /** The app started from the launcher, with the seed customer logged in as the e-mail login does it. */
    fun start(logIn: Boolean = true): MainActivity {
        connectSessionService()
        if (logIn) {
            val auth = B4FApp.instance.serviceContainer.tokenStore.get()
            val login = BasicAuthLogin("ben.beispiel@example.org", "Herbst2024", auth.authStub)
            token = login.login().blockingGet().accessToken
            auth.saveToken(EncryptedTokenStore(login, token))
        }
        return AppHarness.launchAccepted()
    }

    /** The screen the app started last from [from]. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, AppHarness.nextStarted(from)!!).setup().get()

    /** The order list as the app opens it from the more tab's row and the myorders link. */
    fun orderList(main: MainActivity): OrderListActivity {
        main.openOrderList()
        return next(main, OrderListActivity::class.java).also { list -> AppHarness.idleUntil { rows(list, R.id.recyclerView).size > 2 } }
    }

    fun rows(activity: Activity, id: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the order group's row in the list and waits for its details. */
    fun details(list: OrderListActivity, groupId: String): OrderDetailsActivity {
        rows(list, R.id.recyclerView).first { row -> AppHarness.texts(row).any { groupId in it } }.performClick()
        return next(list, OrderDetailsActivity::class.java).also { d -> AppHarness.idleUntil { AppHarness.texts(d).any { groupId in it } } }
    }

    fun alert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun confirm() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.idleUntil(300)
    }

    /** A PDF viewer on the device, so the app's download can open the file. */
    fun installPdfViewer() {
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.View")
        val packages = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        packages.addActivityIfNotPresent(viewer)
        packages.addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf"))
    }

    /** The order group as the stub server holds it now, asked with the customer's token. */
    fun serverOrderGroup(id: String): JsonObject {
        val call = URL(System.getProperty("shop.server") + "user/ordergroups/$id").openConnection()
        call.setRequestProperty("Authorization", "Bearer $token")
        val body = call.getInputStream().bufferedReader().readText()
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("result")[0].asJsonObject
    }
}
