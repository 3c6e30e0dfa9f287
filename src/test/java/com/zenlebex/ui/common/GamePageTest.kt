package com.zenlebex.ui.common

import android.view.View
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.more.MoreSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Games: the game page the home screen opens, and its JavaScript handler talking to the shop. */
@RunWith(AppTestRunner::class)
class GamePageTest {
    private fun openGame(): WebActivity {
        MoreSteps.logIn()
        val main = AppHarness.launchAccepted()
        AppHarness.idleUntil { main.findViewById<View>(R.id.openGameButton)?.isShown == true }
        return MoreSteps.open(main, R.id.openGameButton)
    }

    /** Sends [message] as the page's window.jsHandler.postMessage does; the script the app answers with. */
    private fun play(game: WebActivity, message: String): String {
        val web = MoreSteps.webView(game)
        val before = web.lastEvaluatedJavascript
        game.postMessage(message)
        AppHarness.idleUntil { web.lastEvaluatedJavascript != before }
        return web.lastEvaluatedJavascript
    }

    @Test
    fun spinGoesToTheShopAndItsAnswerBackToThePage() {
        val game = openGame()
        assertTrue(MoreSteps.webView(game).lastLoadedUrl.endsWith("/games/gluecksrad/play"))

        assertTrue(play(game, """{"action":"spin","game":"gluecksrad"}""").matches(Regex("""window\.b4f\.receiveDataAndroid\('\{"status":"(won|lost)".*'\)""")))
        // The shop keeps the spin: a second one is refused.
        assertTrue(play(game, """{"action":"spin"}""").contains("Du hast heute schon gespielt."))
    }

    @Test
    fun refusedMessageGivesThePageTheErrorAnswer() {
        assertEquals(
            """window.b4f.receiveDataAndroid('{"result":[{"type":"error","message":"Internal server error"}]}')""",
            play(openGame(), """{"action":"cheat"}"""))
    }
}
