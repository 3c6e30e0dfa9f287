/*
 * Tests of the data migrations that follow login. Each test writes rows straight into the app's
 * old local tables through the open helper's writable database, then starts the app so home
 * enqueues the migration work. It idles forward until those rows are gone, then checks the
 * server's favourites and the local_basket table.
 */
package com.zenlebex.work

import android.os.Looper
import app.basket3.SessionSteps
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.core.B4FApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class MigrationWorkersTest {
    private val db get() = B4FApp.instance.serviceContainer.createStorage().database.openHelper.writableDatabase

    private fun rows(sql: String, vararg args: Any): List<String> = db.query(sql, args).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
    }

    private fun serverFavourites() = SessionSteps.userGet("user/favorites").getAsJsonArray("result")
        .map { it.asJsonObject["globalProductId"].asString }

    /** Starts the app as the logged-in user (home enqueues the migrations) and lets their delays pass. */
    private fun startLoggedIn(done: () -> Boolean) {
        // As on a device, the app's process bears the package's name, so WorkManager runs the work itself (its
        // scheduler ignores work in other processes; Robolectric leaves the name out).
        B4FApp.instance.applicationInfo.processName = B4FApp.instance.packageName
        AppHarness.launch()
        // Each round moves the main looper 100 ms forward, then asks done() whether the migrations
        // have finished.
        AppHarness.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }
    }

    @Test
    fun afterLoginTheLocalFavouritesAndTheOldBasketMoveToTheirNewPlaces() {
        AppHarness.launchAccepted()
        SessionSteps.loginByRegisteredLink()
        val key = SessionSteps.userGet("user/details").getAsJsonArray("result")[0].asJsonObject["subscriberKey"].asString
        // The seven values follow the column order of favorite_product and begin with the user's
        // subscriber key, so the row belongs to the logged-in user.
        db.execSQL("INSERT INTO favorite_product VALUES (?,?,?,?,?,?,?)", arrayOf(key, "p-1002", "g-1002", "B", "N", "", 1L))
        // This row carries no user value; the assertion below expects the migration to add the
        // subscriber key when it copies the row into local_basket.
        db.execSQL("INSERT INTO basket_product VALUES (?,?,?,?,?)", arrayOf("p-1001", "v-1001-m", 2, "", 5L))

        // The wait ends once both old tables are empty.
        startLoggedIn { rows("SELECT * FROM basket_product").isEmpty() && rows("SELECT * FROM favorite_product").isEmpty() }

        assertEquals(listOf("g-1002"), serverFavourites())
        assertEquals(listOf("$key|v-1001-m|p-1001|2|5"),
            rows("SELECT userId, variantId, productId, quantity, timeStamp FROM local_basket"))
    }

    @Test
    fun aFavouriteTheServerRefusesIsDroppedAndTheOthersStillMove() {
        AppHarness.launchAccepted()
        SessionSteps.loginByRegisteredLink()
        val key = SessionSteps.userGet("user/details").getAsJsonArray("result")[0].asJsonObject["subscriberKey"].asString
        // Three rows: an id the server refuses, a valid one for this user, and one for another
        // user that the migration must leave alone.
        db.execSQL("INSERT INTO favorite_product VALUES (?,?,?,?,?,?,?)", arrayOf(key, "p-0", "g-unbekannt", "B", "N", "", 2L))
        db.execSQL("INSERT INTO favorite_product VALUES (?,?,?,?,?,?,?)", arrayOf(key, "p-1003", "g-1003", "B", "N", "", 1L))
        db.execSQL("INSERT INTO favorite_product VALUES (?,?,?,?,?,?,?)", arrayOf("other-user", "p-1004", "g-1004", "B", "N", "", 1L))

        // The wait covers only this user's rows, because the other user's row stays.
        startLoggedIn { rows("SELECT * FROM favorite_product WHERE userId = ?", key).isEmpty() }

        assertEquals(listOf("g-1003"), serverFavourites())
        // Both of this user's rows are gone, the refused one included, and only other-user's
        // p-1004 remains.
        assertTrue(rows("SELECT productId FROM favorite_product") == listOf("p-1004"))
    }
}
