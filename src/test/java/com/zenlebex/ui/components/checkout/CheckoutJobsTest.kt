/*
 * Runs checkout flows end to end against a live shop server whose base URL comes from the
 * shop.server system property. The shop helper sets up basket entries, orders and newsletter state
 * directly over HTTP as the seed user. The login helper saves that user's token in the app, so the
 * launched screens act as the same user. Tests tap through the basket and checkout screens and
 * follow payment pages loaded in a web view by fetching the page and handing the chosen link back
 * to the web view client. They finally read the newest order group from the server to check what
 * was stored. One test drives the payment options presenter alone with a stub view and listener.
 */
package com.zenlebex.ui.components.checkout

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import app.basket.ui.CheckoutIntentExtras
import com.zenlebex.ui.components.basket.BasketSteps
import com.zenlebex.ui.components.orders.list.OrderListActivity
import app.payment.PaymentSelectionView
import app.remote.RemoteRepositoryHolderC
import app.zalvinia.WebUrlInterceptFragment
import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.models.payment.PaymentType
import com.zenlebex.service.model.PaymentPreselection
import com.zenlebex.ui.components.checkout.payment.PaymentMethodsFragment
import com.zenlebex.ui.components.checkout.payment.PaymentOptionsPresenter
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

@RunWith(AppTestRunner::class)
class CheckoutJobsTest {
    /**
     * Recomputed on each access. Trimming trailing slashes and adding exactly one lets paths such
     * as user/basket join correctly whether or not the property ends in a slash; the !! fails at
     * once when the property is missing.
     */
    private val base get() = System.getProperty("shop.server")!!.trimEnd('/') + "/"

    /** Calls the shop as the seed user (form POST or GET) and answers the body. */
    private fun shop(method: String, path: String, form: String? = null): String {
        // The seed user's credentials are Base64 encoded as the Basic Authorization scheme
        // expects.
        val basic = "Basic " + Base64.getEncoder().encodeToString("anna.muster@example.org:Sommer2024".toByteArray())
        // Every call logs in afresh: it posts to the authorize endpoint and takes the token from
        // the redirect's Location header, not from a response body.
        val login = (URL(base + "authorization/authorize").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; setRequestProperty("Authorization", basic); doOutput = true
            outputStream.write("redirect_uri=x".toByteArray())
        }
        // Takes the text between access_token= and the next &, or to the end of the header when
        // the token is the last parameter; a missing Location header fails here.
        val token = login.getHeaderField("Location").substringAfter("access_token=").substringBefore('&')
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        // The body and its form content type are sent only when a form is given; an empty string
        // still sends an empty POST body, as the newsletter call does.
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.write(form.toByteArray())
        }
        // Statuses of 400 and above are read from the error stream, so the shop's error body is
        // returned instead of reading the input stream failing.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().decodeToString()
    }

    /** The user's newest order group as the shop keeps it. */
    private fun lastOrder(): String =
        shop("GET", "user/ordergroups/" + Regex("\"id\":\"([^\"]+)\"").find(shop("GET", "user/ordergroups"))!!.groupValues[1])

    /** Logs the seed user in as the app's email login does: the token from a Basic login, saved by the AuthManager. */
    private fun login() {
        // Uses the app's own service container, so the login goes through the same auth stub and
        // token store that the screens read.
        val component = B4FApp.instance.serviceContainer
        val login = BasicAuthLogin("anna.muster@example.org", "Sommer2024", component.checkoutDependencies.get().cache.authStub)
        // blockingGet waits for the login's single result. The token is saved before any activity
        // is launched, so the app starts already logged in.
        component.tokenStore.get().saveToken(EncryptedTokenStore(login, login.login().blockingGet().accessToken))
    }

    /** The seed user, logged in, with one dress in the basket: the app started, the basket opened from its badge, checkout. */
    private fun openCheckout(): Activity {
        // The item is added on the server before the app starts, so the basket the app loads holds
        // it.
        shop("POST", "user/basket/entry", "variantID=v-1001-m&quantity=1&initiallyAddedFrom=test")
        login()
        val main = AppHarness.launchAccepted()
        // The Damen text shows that the main screen has loaded its content before the basket is
        // opened from it.
        AppHarness.idleUntil { "Damen" in AppHarness.texts(main) }
        val basket = BasketSteps.openBasket(main)
        tap(basket, R.id.basket_toCheckout)
        // The checkout activity is built from the intent the basket started, because started
        // activities are not launched by themselves here; the Jetzt kaufen text marks the loaded
        // page.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, AppHarness.nextStarted(basket)).setup().get()
        AppHarness.idleUntil { "Jetzt kaufen" in AppHarness.texts(checkout) }
        return checkout
    }

    /**
     * Clicks the first laid-out row whose texts contain the given text as a substring. first
     * throws when no visible row matches. The app then runs briefly so the selection can take
     * effect.
     */
    private fun tapRow(activity: Activity, list: Int, text: String) {
        val rv = activity.findViewById<RecyclerView>(list)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { AppHarness.texts(it).any { t -> text in t } }.performClick()
        AppHarness.idleUntil(1000)
    }

    /**
     * Clicks the view with this id and lets the app run longer than after a row tap, so the
     * resulting requests and screen changes can finish.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHarness.idleUntil(2000)
    }

    /** The payment page shown in the app's web view, followed as a browser does to the link with [linkId]. */
    private fun followPaymentLink(activity: Activity, linkId: String) {
        // Waits until the topmost fragment is the web view fragment, and then until its web view
        // has been given a URL.
        val fm = (activity as FragmentActivity).supportFragmentManager
        AppHarness.idleUntil { fm.fragments.lastOrNull() is WebUrlInterceptFragment }
        val web = fm.fragments.last().requireView().findViewById<WebView>(R.id.webView)
        AppHarness.idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The page is fetched directly from its URL because the test web view does not render it.
        // The link is found by its id attribute in the HTML, and its &amp; entities are turned
        // back into &.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val href = Regex("id=\"$linkId\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        // As with a browser click, the URL is first offered to the web view client, and it is
        // loaded in the web view only when the client does not take it over.
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, href)) web.loadUrl(href)
        AppHarness.idleUntil(3000)
    }

    @Test
    fun checkoutFromTheBasketPlacesTheOrderWithTheChosenVoucherShippingAndPayment() {
        // Starts from one dress in the basket and chooses a voucher, express shipping, a carrier
        // and invoice payment before paying.
        val checkout = openCheckout()
        tap(checkout, R.id.purchaseOrderVoucherCTAButton)
        // The first voucher row with a validity date is applied, and the redeemed text confirms
        // it.
        tapRow(checkout, R.id.recyclerViewVoucherList, "Gültig bis")
        assertTrue("Gutschein eingelöst" in AppHarness.texts(checkout))
        tapRow(checkout, R.id.recyclerViewShippingOptions, "Expressversand")
        tapRow(checkout, R.id.recyclerViewShippingMethods, "DHL")
        tapRow(checkout, R.id.recyclerViewPaymentMethods, "Rechnung")
        // Paying before the terms box is checked must keep the user on checkout with the terms
        // message.
        tap(checkout, R.id.buttonPayment)
        assertTrue("Bitte stimme den AGB zu." in AppHarness.texts(checkout))

        tap(checkout, R.id.purchaseTNCGeneralCheckbox)
        tap(checkout, R.id.buttonPayment)
        // The confirmation screen is built from the intent checkout started, so its texts can be
        // compared with the order stored on the server.
        val confirmation = Robolectric.buildActivity(OrderConfirmationActivity::class.java,
            AppHarness.nextStarted(checkout)).setup().get()
        val order = lastOrder()
        // The order number is read from the newest order group and must appear in one confirmation
        // text together with the user's email.
        val number = Regex("\"orderNumber\":\"([^\"]+)\"").find(order)!!.groupValues[1]
        assertTrue(AppHarness.texts(confirmation).any { number in it && "anna.muster@example.org" in it })
        // Each stored value is checked as a raw JSON fragment in the order text, with the fragment
        // as the failure message. Amounts must match the server's formatting exactly, for example
        // 5.00 rather than 5.0.
        listOf("\"carrier\":\"DHL\"", "\"shippingOption\":\"EXPRESS\"", "\"name\":\"Rechnung\"", "\"street\":\"Lindenallee\"",
            "\"voucherDiscount\":5.00", "\"totalAmount\":45.85", "\"state\":\"PAID\"").forEach { assertTrue(it, it in order) }
    }

    /**
     * The view of the most recently added fragment, which is the page currently shown in the
     * activity; it throws when no fragment is attached.
     */
    private fun top(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments.last().requireView()

    /** Taps the back arrow of the screen's toolbar. */
    private fun back(screen: View) {
        // A Toolbar's navigation icon is an ImageButton child, so the first ImageButton among its
        // children is taken as the back arrow.
        screen.findViewById<Toolbar>(R.id.toolbarLayout).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick() }
        AppHarness.idleUntil(2000)
    }

    /** The "Change" button of the card row in the payment list. */
    private fun changeCard(checkout: Activity) {
        // Finds the card row by its Kreditkarte text among the laid-out rows and clicks its action
        // button, not the row itself.
        val rv = checkout.findViewById<RecyclerView>(R.id.recyclerViewPaymentMethods)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Kreditkarte" in AppHarness.texts(it) }
            .findViewById<View>(R.id.paymentMethodActionButton).performClick()
        AppHarness.idleUntil(2000)
    }

    private fun enterPassword(checkout: Activity, password: String) {
        // The password dialog is found by its tag; the cast fails if checkout has not shown it
        // yet.
        val dialog = (checkout as FragmentActivity).supportFragmentManager.findFragmentByTag("PasswordDialog") as DialogFragment
        dialog.requireDialog().findViewById<EditText>(R.id.inputDialogInput).setText(password)
        dialog.requireDialog().findViewById<View>(R.id.buttonConfirm).performClick()
        AppHarness.idleUntil(3000)
    }

    @Test
    fun aCardIsAddedThroughThePaymentPageChosenAndPaidWithThePassword() {
        // Covers the card flow: cancelling the card page, adding a card through the payment page,
        // choosing it and paying with the account password.
        val checkout = openCheckout()
        tapRow(checkout, R.id.recyclerViewPaymentMethods, "Kreditkarte")
        changeCard(checkout)
        tap(checkout, R.id.addNewCreditCardButton)
        back(top(checkout)) // the back arrow of the card page cancels it
        // After the cancel, the card choice page must be on top again instead of the card form.
        assertTrue("Kreditkarte wählen" in AppHarness.texts(top(checkout)))

        tap(checkout, R.id.addNewCreditCardButton)
        // The second tap opens the card page for real, and the form's action URL is read from the
        // fetched HTML.
        val web = top(checkout).findViewById<WebView>(R.id.webView)
        AppHarness.idleUntil { shadowOf(web).lastLoadedUrl != null }
        val action = Regex("action=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        // Submits the form as a GET would, by giving the action URL with the card fields as query
        // parameters to the web view client.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "$action?holder=Anna+Muster&number=5555555555554444&month=11&year=2030")
        AppHarness.idleUntil(3000)
        changeCard(checkout)
        // The new card is listed by brand and last four digits and is chosen from that row.
        tapRow(checkout, R.id.list_credit_cards, "MASTERCARD •••• 4444")
        tap(checkout, R.id.purchaseTNCGeneralCheckbox)
        tap(checkout, R.id.buttonPayment)
        // Card payment asks for the account password before the order is placed.
        enterPassword(checkout, "Sommer2024")

        assertEquals(OrderConfirmationActivity::class.java.name, AppHarness.nextStarted(checkout)!!.component!!.className)
        val order = lastOrder()
        // The whole order is the failure message, so a failed check shows what the server stored.
        assertTrue(order, "\"name\":\"MASTERCARD •••• 4444\"" in order && "\"state\":\"PAID\"" in order)
    }

    @Test
    fun anOpenOrderIsPaidAgainAfterItsPaymentWasAborted() {
        // An order is placed on the server before the app starts, so the order list offers a
        // payment button for it.
        shop("POST", "user/basket/entry", "variantID=v-1001-m&quantity=1&initiallyAddedFrom=test")
        shop("POST", "user/checkout", "payment_option_id=PAYPAL&terms=true&carrier=HERMES&add_terms=false&min_age=false")
        login()
        val main = AppHarness.launchAccepted()
        // The order list as the more tab's row opens it, and its pay button.
        fun openOrder(): Activity {
            main.openOrderList()
            val list = Robolectric.buildActivity(OrderListActivity::class.java, AppHarness.nextStarted(main)).setup().get()
            // The payment button appears only after the list has loaded the open order; ?.isShown
            // keeps the wait going while the view is missing.
            AppHarness.idleUntil { list.findViewById<View>(R.id.btnPayment)?.isShown == true }
            tap(list, R.id.btnPayment)
            return Robolectric.buildActivity(CheckoutActivity::class.java, AppHarness.nextStarted(list)).setup().get()
                // shown with its payment options (pay is meant for after they load)
                .also { AppHarness.idleUntil { "PayPal" in AppHarness.texts(it) } }
        }
        // The first attempt cancels on the payment page, which must bring back the open order page
        // with the abort message.
        val first = openOrder()
        assertTrue("Offene Bestellung" in AppHarness.texts(top(first)))
        top(first).findViewById<View>(R.id.buttonPayment).performClick()
        followPaymentLink(first, "cancel")
        // Comparing the whole text list means the page shows exactly these two texts.
        assertEquals(listOf("Offene Bestellung", "Die Zahlung wurde abgebrochen. Du kannst deine offene Bestellung erneut bezahlen."),
            AppHarness.texts(top(first)))

        // The second attempt goes through a fresh order list and checkout and follows the pay
        // link, which must lead to confirmation and a paid order.
        val second = openOrder()
        top(second).findViewById<View>(R.id.buttonPayment).performClick()
        followPaymentLink(second, "pay")
        assertEquals(OrderConfirmationActivity::class.java.name, AppHarness.nextStarted(second)!!.component!!.className)
        assertTrue("\"state\":\"PAID\"" in lastOrder())
    }

    @Test
    fun failedPaymentsShowTheAppsMessageAndLeaveTheOrderOpen() {
        // A wrong card password: the password is asked again with the shop's message.
        val checkout = openCheckout()
        // Card payment with the general terms accepted, so only the password decides the outcome.
        tapRow(checkout, R.id.recyclerViewPaymentMethods, "Kreditkarte")
        tap(checkout, R.id.purchaseTNCGeneralCheckbox)
        tap(checkout, R.id.buttonPayment)
        // After a wrong password the dialog stays under the same tag and shows the shop's message,
        // and the order stays unpaid.
        enterPassword(checkout, "Winter2024")
        val again = (checkout as FragmentActivity).supportFragmentManager.findFragmentByTag("PasswordDialog") as DialogFragment
        // The dialog's texts are read from its own window, because they are not part of the
        // activity's view tree.
        assertTrue("Das Passwort ist falsch." in AppHarness.texts(again.requireDialog().window!!.decorView))
        assertTrue("\"state\":\"UNPAID\"" in lastOrder())
        // A payment left with the back arrow of the provider's page: no confirmation, the order shows as open.
        shop("POST", "user/basket/entry", "variantID=v-1001-s&quantity=1&initiallyAddedFrom=test")
        // A second checkout is built from an intent filled in by CheckoutIntentExtras, not from
        // the basket, after another variant was added on the server.
        val paypal = Robolectric.buildActivity(CheckoutActivity::class.java,
            Intent(checkout, CheckoutActivity::class.java).also(CheckoutIntentExtras)).setup().get()
        AppHarness.idleUntil { "Jetzt kaufen" in AppHarness.texts(paypal) }
        tapRow(paypal, R.id.recyclerViewPaymentMethods, "PayPal")
        tap(paypal, R.id.purchaseTNCGeneralCheckbox)
        tap(paypal, R.id.buttonPayment)
        // Waits for the provider's page in a web view before leaving it with the toolbar's back
        // arrow.
        AppHarness.idleUntil { top(paypal).findViewById<View>(R.id.webView) != null }
        back(top(paypal))
        // No activity may start, so leaving the page does not count as a confirmation.
        assertEquals(null, AppHarness.nextStarted(paypal))
        assertTrue("Diese Bestellung ist noch nicht bezahlt." in AppHarness.texts(top(paypal)))
        assertTrue("\"state\":\"UNPAID\"" in lastOrder())
    }

    @Test
    fun theChoiceFollowsThePreselectionAndSkipsDisabledTypesAndCards() {
        // chosen records each option the presenter reports as selected. shown holds the ids passed
        // to the view followed by the selected index as @index.
        val chosen = mutableListOf<PaymentOption>()
        var shown: List<String> = emptyList()
        val presenter = PaymentOptionsPresenter(RemoteRepositoryHolderC(B4FApp.instance.serviceContainer.cartRepository.get()))
        presenter.attachView(object : PaymentSelectionView {
            override fun hideProgress() {}
            override fun showPaymentOptions(paymentOptions: PaymentOptions) {}
            override fun showSelectedPaymentOption(type: Int, options: List<PaymentOption>, paymentOptions: PaymentOptions) {
                shown = options.map { it.id } + "@$type"
            }
            override fun showAddPaymentOption(addPaymentOption: AddPaymentOption?) {}
            override fun showAddPaymentScreen() {}
            override fun showError() {}
        })
        presenter.setSelectionListener(object : PaymentMethodsFragment.PaymentOptionListener {
            override fun onOptionSelected(paymentOption: PaymentOption) { chosen += paymentOption }
        })
        // Builds an option whose label is its id; disabled marks it as not selectable.
        fun option(id: String, type: String, disabled: Boolean = false) = PaymentOption(id, PaymentType(type), id, disabled = disabled)
        // Three types with GIFT disabled, and two cards of which the older one is disabled.
        val types = listOf(option("PAYPAL", "PAYPAL"), option("GIFT", "GIFT", true), option("CREDITCARD", "CREDITCARD"))
        val options = listOf(option("cc-old", "CREDITCARD", true), option("cc-new", "CREDITCARD"), option("PAYPAL", "PAYPAL"))

        // With no type from the caller, the shop's CREDITCARD preselection applies. The view gets
        // only the two enabled types, with CREDITCARD at index 1, and the enabled card cc-new is
        // reported as chosen.
        presenter.showPaymentOptions(PaymentOptions(options, emptyList(), types, PaymentPreselection(null, "CREDITCARD")), null, "")
        assertEquals(listOf("PAYPAL", "CREDITCARD", "@1"), shown)
        assertEquals("cc-new", chosen.last().id)
        // A type asked for by the caller wins over the shop's preselection; an unknown one falls back to the first.
        presenter.showPaymentOptions(PaymentOptions(options, emptyList(), types, PaymentPreselection(null, "CREDITCARD")), null, "PAYPAL")
        // The caller's PAYPAL is index 0, even though the shop preselected CREDITCARD.
        assertEquals("@0", shown.last())
        // With no preselection and the unknown type SOFORT, the first enabled type is selected,
        // which is index 0.
        presenter.showPaymentOptions(PaymentOptions(options, emptyList(), types, null), null, "SOFORT")
        assertEquals(listOf("PAYPAL", "CREDITCARD", "@0"), shown)
    }

    @Test
    fun anAgeLimitedBasketNeedsTheAgeCheckAndANewsletterOptInSubscribes() {
        // Sets the user's newsletter state on the server before the app reads it.
        shop("POST", "user/newsletter", "")
        // An age-limited product is added alongside the dress that openCheckout adds, so checkout
        // must show the age check.
        shop("POST", "user/basket/entry", "variantID=v-4001-6&quantity=1&initiallyAddedFrom=test")
        val checkout = openCheckout()
        AppHarness.idleUntil { "Ja, ich möchte den Newsletter erhalten." in AppHarness.texts(checkout) }
        assertTrue(listOf("Ich bin mindestens 18 Jahre alt.", "Ja, ich möchte den Newsletter erhalten.")
            .all { it in AppHarness.texts(checkout) })
        // The extra terms are links, not markup.
        val terms = checkout.findViewById<TextView>(R.id.purchaseTNCGeneralText).text as Spanned
        // The youth protection terms must be a URLSpan whose url ends with that page's path, not
        // literal markup.
        assertTrue(terms.getSpans(0, terms.length, URLSpan::class.java).any { it.url.endsWith("seiten/jugendschutz") })
        tapRow(checkout, R.id.recyclerViewPaymentMethods, "Rechnung")
        tap(checkout, R.id.purchaseTNCGeneralCheckbox)
        tap(checkout, R.id.buttonPayment)
        // With only the general terms checked, paying is refused and the order groups still count
        // zero items.
        assertTrue("Bitte stimme den AGB zu." in AppHarness.texts(checkout))
        assertTrue("\"totalItems\":0" in shop("GET", "user/ordergroups"))

        // Checking the age box lets the same payment through, and the newsletter opt-in must leave
        // both weekly and daily in the user's details.
        tap(checkout, R.id.purchaseTNCAgeCheckbox)
        tap(checkout, R.id.cbNewsletterOptIn)
        tap(checkout, R.id.buttonPayment)
        assertTrue("\"state\":\"PAID\"" in lastOrder())
        assertTrue(shop("GET", "user/details").let { "weekly" in it && "daily" in it })
    }
}
