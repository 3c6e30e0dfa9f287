/*
 * Drives the basket reminder end to end. A basket entry is created at the stub server, the user
 * logs in, and the home badge shows the quantity and the remaining time. The basket screen's
 * countdown then runs on a test clock past its end. The app's own broadcast is handed to its
 * manifest receivers, the service they start is run, and the posted notification is checked for
 * its title, its channel and the deep link its tap carries.
 */
package com.zenlebex.basket

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import android.view.View
import app.basket3.Destination
import app.basket3.UriRouter
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.basket.BasketSteps
import com.zenlebex.ui.components.basket.BasketSteps.http
import com.zenlebex.ui.components.basket.BasketSteps.settle
import com.zenlebex.ui.components.basket.BasketSteps.shown
import com.zenlebex.ui.components.main.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The basket badge with its countdown, and the reminder the app posts when the reservation nears its end. */
@RunWith(AppTestRunner::class)
class BasketReminderTest {
    /**
     * JUnit runs this before each test method, so every test starts with the basket manager that
     * BasketSteps sets up.
     */
    @Before
    fun fresh() = BasketSteps.freshBasketManager()

    private val app = B4FApp.instance

    /** Hands a broadcast to the manifest's receivers as Android 8+ does: only when it names the app. */
    private fun deliverAsAndroid(intent: Intent) {
        // A broadcast with neither package nor component is dropped, so the expiring broadcast
        // reaches a receiver only if the app addressed it to itself.
        if (intent.`package` == null && intent.component == null) return
        // Each matching receiver is created by reflection from its class name and called directly,
        // which needs a no-argument constructor.
        app.packageManager.queryBroadcastReceivers(intent, 0).forEach {
            (Class.forName(it.activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
        }
    }

    @Test
    fun badgeCountsTheBasketAndTheReminderOpensIt() {
        val token = BasketSteps.token()
        // The entry is posted for the token before login, so the basket the app loads after login
        // already holds quantity 2.
        http("POST", "user/basket/entry", token, "variantID=v-1001-s&quantity=2&initiallyAddedFrom=test")
        BasketSteps.login(token)
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)).setup()
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAcceptAndContinue).performClick()
        settle()
        // The badge's first visible text is the quantity and its second a mm:ss countdown; 19:00
        // to 19:59 is accepted to allow for the time the steps above take.
        val badge = shown(home.get().findViewById<View>(R.id.menuBasket))
        assertEquals("2", badge[0])
        assertTrue(badge[1], badge[1].matches(Regex("19:[0-5]\\d")))

        // The basket screen loads the basket again; its reservation then counts down on a clock the test moves.
        val clock = TestScheduler()
        // Timers on RxJava's computation scheduler now advance only when the test moves the clock.
        // This must be set before the basket screen starts its countdown.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        home.get().findViewById<View>(R.id.menuBasket).performClick()
        val basket = Robolectric.buildActivity(BasketActivity::class.java, AppHarness.nextStarted(home.get())).setup()
        settle()
        // Both screens are paused and stopped before the clock runs, as when the user leaves the
        // app.
        basket.pause().stop()
        home.pause().stop()
        // 15 * 60 + 1 = 901 one-second steps move the clock just past fifteen minutes; idling the
        // main looper after each step runs the work each tick posts to the main thread.
        repeat(15 * 60 + 1) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Restores the default scheduler, so code after this line gets real timers again.
        RxJavaPlugins.setComputationSchedulerHandler(null)

        // The first broadcast the app sent with that action is delivered; deliverAsAndroid drops
        // it if it names neither a package nor a component.
        deliverAsAndroid(shadowOf(app).broadcastIntents.first { it.action == "de.zenlebex.broadcast.BASKET_EXPIRING" })
        // Started services are taken one at a time until the reminder service's intent appears;
        // the sequence ends when nextStartedService returns null, and first then throws.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == BasketNotificationService::class.java.name }
        // The service is built from that start intent and given one start command with start id 1.
        Robolectric.buildService(BasketNotificationService::class.java, start).create().startCommand(0, 1)
        val notifications = app.getSystemService(NotificationManager::class.java)
        AppHarness.idleUntil { shadowOf(notifications).allNotifications.isNotEmpty() }
        // single fails the test unless exactly one notification was posted.
        val reminder = shadowOf(notifications).allNotifications.single()
        assertEquals("Dein Warenkorb läuft ab", reminder.extras.getString("android.title"))
        // On Android 8+ a notification shows only if a channel exists for its id, so the channel
        // must have been created.
        assertNotNull(notifications.getNotificationChannel(reminder.channelId))

        // A tap starts the app with the basket's deep link.
        val tap = shadowOf(reminder.contentIntent).savedIntent
        // The tap's saved intent must target MainActivity and carry a link that parse2 reads as
        // the basket destination.
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertTrue(UriRouter.parse2(tap.dataString!!) is Destination.Basket)
    }
}
