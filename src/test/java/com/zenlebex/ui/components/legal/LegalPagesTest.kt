/*
 * Checks the legal rows and the imprint of the More tab by starting each screen from its row
 * through MoreSteps.open. It then reads what the screen's web view was told to load. Terms pages
 * are compared by URL and action bar title, and the imprint by the HTML and base URL it was loaded
 * with.
 */
package com.zenlebex.ui.components.legal

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.more.MoreSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Legal pages, imprint and the web page screen they open. */
@RunWith(AppTestRunner::class)
class LegalPagesTest {
    @Test
    fun legalRowsOpenTheirPagesWithTheirTitles() {
        val legal = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.legal)
        // mapOf keeps insertion order, so the titles collected below come out in this row order
        // and can be compared to a fixed list.
        val pages = mapOf(
            R.id.termsGeneral to "https://www.shop.example/webshop/about/terms",
            R.id.termsShopRegulations to "https://www.shop.example/webshop/about/shoplegal",
            R.id.termsDataPrivacy to "https://www.shop.example/webshop/about/privacy",
            R.id.termsTermsOfUse to "file:///android_asset/b4f_eula_android.html")
        // Every page is started from the same legal screen; the lambda checks the loaded URL and
        // yields the action bar title.
        val titles = pages.keys.map { row ->
            val page = MoreSteps.open<AppCompatActivity>(legal, row)
            assertEquals(pages[row], MoreSteps.webView(page).lastLoadedUrl)
            page.supportActionBar!!.title.toString()
        }
        assertEquals(listOf("Allgemeine Geschäftsbedingungen", "Shopbestimmungen", "Datenschutzerklärung", "Nutzungsbedingungen"), titles)
        // The terms of use are a page of the app itself.
        assertTrue(legal.assets.open("b4f_eula_android.html").reader().readText().contains("Nutzungsbedingungen"))
    }

    @Test
    fun imprintShowsTheShopsImprintWithTheAppsStyles() {
        val imprint = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.imprint)
        // With the asset folder as base URL, the relative href b4f_app.css in the data resolves to
        // the app's own stylesheet.
        val page = MoreSteps.webView(imprint).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data.startsWith("<link rel=\"stylesheet\" type=\"text/css\" href=\"b4f_app.css\" /><h2>Impressum</h2>"))
        // Opening throws if the asset is missing, so this proves that the stylesheet named in the
        // link exists.
        imprint.assets.open("b4f_app.css").close()
    }
}
