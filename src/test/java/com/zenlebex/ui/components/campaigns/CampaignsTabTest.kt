/*
 * Tests the home screen's campaigns tab, as a guest and as a member. The companion helpers search
 * the whole fragment tree for the CampaignsActivity page with a given campaign name. They wait
 * until its adapter has rows, scroll a row into view to reach its view, and list the rows' item
 * types so a page's layout can be compared as a list of ints. The tall screen qualifier gives the
 * list room to lay out many rows. Taps are checked through the next started intent and its filter
 * criteria, and the newsletter card through the server's user details.
 */
package com.zenlebex.ui.components.campaigns

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.basket3.SessionSteps
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.basket.BasketSteps
import com.zenlebex.ui.components.product.list.ProductSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class CampaignsTabTest {
    companion object {
        /**
         * Depth-first over the fragment tree: each fragment comes before its children, so nested
         * pages are found too.
         */
        private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

        /** The campaign page [name] of the home's campaigns tab, once its rows are loaded. */
        fun page(activity: Activity, name: String): CampaignsActivity {
            // idleUntil repeats until the page is added and has rows. Returning earlier could give
            // a page whose adapter is still empty.
            var page: CampaignsActivity? = null
            AppHarness.idleUntil {
                page = all((activity as FragmentActivity).supportFragmentManager).filterIsInstance<CampaignsActivity>()
                    .find { it.campaignItem?.name == name && it.isAdded && it.adapter.items.isNotEmpty() }
                page != null
            }
            return page!!
        }

        /** The row at [position] of [page], scrolled into view. */
        fun row(page: CampaignsActivity, position: Int): View {
            val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewCampaigns)
            // Holders exist only for laid-out rows, so the row is scrolled to and waited for
            // before its view is taken.
            list.scrollToPosition(position)
            AppHarness.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /**
         * The item types in adapter order; the tests compare these ints with the expected row
         * layout.
         */
        fun types(page: CampaignsActivity) = page.adapter.items.map { it.itemType }
    }

    @Test
    fun theCampaignsTabShowsTheStorefrontRowsAndABannerOpensItsCampaign() {
        val main = AppHarness.launchAccepted()
        val alle = page(main, "alle")
        // Selling points, ad banner, login hint, two campaigns, bestsellers, categories, ad banner, the other campaigns.
        assertEquals(listOf(9, 2, 8, 1, 1, 5, 10, 2, 1, 1), types(alle))
        // Goes through every position 0 until itemCount, scrolls to each row and draws it onto a
        // bare Canvas, then collects its texts into one list.
        val shown = (0..alle.adapter.itemCount - 1).flatMap { AppHarness.texts(row(alle, it).also { v -> v.draw(android.graphics.Canvas()) }) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Bis zu 70 % unter UVP", "Melde dich an und verpasse keine Aktion", "Aktuelle Aktionen",
            "Natürlich schön wohnen", "Bestseller der Woche", "Sneaker Low aus Leder", "Kategorien", "Wohnen & Genuss")))
        // The price note is matched only by its opening text.
        assertTrue(shown.toString(), shown.any { it.startsWith("(1) Unverbindliche Preisempfehlung") })

        // A running campaign has no reminder bell; it opens.
        assertEquals(View.GONE, row(alle, 3).findViewById<View>(R.id.buttonNotify).visibility)
        // Row 3 is the first campaign row (type 1). Tapping it starts the product list with that
        // campaign's product set.
        row(alle, 3).performClick()
        val started = AppHarness.nextStarted(main)!!
        assertEquals(ProductSetActivity::class.java.name, started.component?.className)
        val criteria = Parcels.unwrap<ProductsFilterCriteria>(started.getParcelableExtra("products_filter_criteria"))
        assertEquals("campaign-leinen-wohnen", criteria.productSetId)
    }

    @Test
    fun aMemberSeesWhatSheLastViewedAndTheNewsletterCardWhichSubscribesHerAndEachRowOpensItsScreen() {
        // Made on the server with the member's token before the app starts: three product visits
        // and a newsletter call.
        val token = BasketSteps.token()
        for (id in listOf("p-1001", "p-1002", "p-2001")) BasketSteps.http("GET", "products/$id?visit=true", token)
        BasketSteps.http("POST", "user/newsletter", token, "")
        AppHarness.launchAccepted()
        SessionSteps.loginByRegisteredLink()
        // A fresh launch after the login, so the tab is built for a member.
        val alle = page(AppHarness.launch(), "alle")
        // No selling points or login hint for a member; what she viewed and the newsletter card instead.
        assertEquals(listOf(2, 4, 1, 1, 5, 7, 10, 2, 1, 1), types(alle))
        assertTrue(AppHarness.texts(row(alle, 1)).containsAll(listOf("Zuletzt angesehen", "Sneaker Low aus Leder")))

        // The ad banner, a category, the bestsellers' "Alle anzeigen" open their product lists, a viewed product its page.
        val main = alle.requireActivity()
        // Taps, waits for the next started intent and returns its product set id. Without filter
        // criteria it returns the started component's short class name.
        fun opened(tap: View): String {
            tap.performClick()
            var started: Intent? = null
            AppHarness.idleUntil { AppHarness.nextStarted(main)?.also { started = it } != null }
            return started!!.getParcelableExtra<Parcelable>("products_filter_criteria")
                ?.let { Parcels.unwrap<ProductsFilterCriteria>(it).productSetId } ?: started!!.component!!.shortClassName
        }
        // The first item of a nested horizontal list inside row [row].
        fun item(row: Int, list: Int) = row(alle, row).findViewById<RecyclerView>(list).let { it.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(listOf("campaign-sommerkleider", "v-damen", "campaign-sneaker-wochen", ".ui.components.product.details.ProductDetailsActivity"),
            listOf(opened(row(alle, 0)), opened(item(6, R.id.recyclerView)), opened(row(alle, 4).findViewById(R.id.promotedProductsOpenBtn)),
                opened(item(1, R.id.recyclerViewLastViewedProducts))))

        assertTrue(AppHarness.texts(row(alle, 5)).containsAll(listOf("Newsletter",
            "Neue Aktionen und Gutscheine direkt in dein Postfach. Jederzeit abbestellbar.", "Newsletter abonnieren")))
        // Bound anew before the tap, the card still opens its position once, when the thank-you animation ends.
        repeat(2) { alle.adapter.notifyItemChanged(5); AppHarness.idleUntil(500) }
        // Registered only after the two rebinds above, so it counts only the change notifications
        // for position 5 that follow the tap.
        var opened = 0
        alle.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { if (positionStart == 5) opened++ }
        })
        // The tap subscribes the member. The wait ends once the server's user details list two
        // subscriptions.
        row(alle, 5).findViewById<View>(R.id.ctaButton).performClick()
        AppHarness.idleUntil {
            SessionSteps.userGet("user/details").getAsJsonArray("result")[0].asJsonObject["newsletterSubscriptions"].asJsonArray.size() == 2
        }
        val subscribed = SessionSteps.userGet("user/details").getAsJsonArray("result")[0].asJsonObject["newsletterSubscriptions"]
        assertEquals(setOf("daily", "weekly"), subscribed.asJsonArray.map { it.asString }.toSet())
        // Robolectric keeps the window hidden, so the animation waits for it to show; it shows here.
        row(alle, 5).findViewById<ImageView>(R.id.animationView).drawable.setVisible(true, false)
        // Advances the main looper's clock by three seconds so the now-visible animation can run
        // to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Exactly one change for position 5, despite the two rebinds before the tap.
        assertEquals(1, opened)
    }
}
