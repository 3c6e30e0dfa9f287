/*
 * Drives the account's address list, its add/edit form and the checkout's shipping-address picker
 * through the UI, then checks both the visible texts and the addresses the user service returns.
 * Each test logs in through MoreSteps, opens the list and keeps the activity in screen.
 * top(screen) is read anew after every tap, because the view on top changes as the form opens and
 * closes. The helpers run in the order newForm, fill, save. The stub account starts with two
 * addresses, which is why a refused or edited save leaves the count at 2.
 */
package com.zenlebex.ui.components.addresses

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.more.MoreSteps
import com.zenlebex.ui.components.more.MoreSteps.top
import com.zenlebex.ui.components.addresses.list.AddressListFragment
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Addresses from the account and from checkout: list, add, edit, DE/AT, packstation and the form's field checks. */
@RunWith(AppTestRunner::class)
class AddressesTest {
    /**
     * lateinit: set by openAddresses, by the rotation test or by the checkout test. Any helper
     * that reads it before then throws.
     */
    private lateinit var screen: FragmentActivity

    /** The addresses as the shop holds them, asked for as the app asks. */
    private fun shop() = B4FApp.instance.serviceContainer.userService.get().getAddresses().blockingGet().result
        .map { "${it.givenName} ${it.street} ${it.houseNo} ${it.postalCode} ${it.country} ${it.packstationNo} ${it.postNo}".replace(Regex(" +"), " ").trim() }

    /**
     * Logs in, then goes More tab, account, addresses. It must run before newForm, save or
     * top(screen), since they all work on the activity it stores.
     */
    private fun openAddresses() {
        MoreSteps.logIn()
        val account = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.account)
        screen = MoreSteps.open(account, R.id.accountAddresses)
    }

    /** A tap on "+" and the form filled in; the form's view. */
    private fun newForm(vararg fields: Pair<Int, String>): View {
        // The form replaces the list as the top view, so it is fetched only after the tap. fill
        // runs on it before it is returned.
        MoreSteps.tap(top(screen), R.id.fabAddAddress)
        return top(screen).also { fill(it, *fields) }
    }

    /**
     * Fields are set in argument order, so a later pair for the same id wins. An empty string
     * clears a field, which is how a test leaves a required field blank.
     */
    private fun fill(form: View, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }

    /**
     * Only taps the form's save button. Whether anything reaches the shop is checked through
     * shop() afterwards.
     */
    private fun save(form: View) = MoreSteps.tap(form, R.id.addressAdd)

    /**
     * A complete German address with no country chosen. The form's default country shows up as DE
     * in shop(). The city is typed but is not part of shop()'s line, so the expected strings end
     * in postal code and country, e.g. "Max Hauptstr. 5 80331 DE".
     */
    private val max = arrayOf(R.id.addressFirstName to "Max", R.id.addressLastName to "Muster",
        R.id.addressStreet to "Hauptstr.", R.id.addressHouseNumber to "5", R.id.addressPLZ to "80331", R.id.addressCity to "München")

    @Test
    fun addedAddressShowsInTheListAndIsHeldByTheShop() {
        openAddresses()
        assertTrue(AppHarness.texts(top(screen)).containsAll(listOf("Anna Muster", "Lindenallee 12", "Packstation 105")))

        save(newForm(*max))

        assertTrue(AppHarness.texts(top(screen)).containsAll(listOf("Max Muster", "Hauptstr. 5", "80331 München")))
        // last() because the new address is appended after the two existing ones. The blank
        // packstation and post numbers vanish through the space-collapsing regex and the trim.
        assertEquals("Max Hauptstr. 5 80331 DE", shop().last())
    }

    @Test
    fun theListStillShowsTheAddressesAfterARotation() {
        MoreSteps.logIn()
        val account = MoreSteps.open<Activity>(MoreSteps.moreTab(), R.id.account)
        // The tap only leaves an intent. The list activity is then built by hand from that intent,
        // so its controller can call recreate() to stand in for a rotation.
        MoreSteps.tap(account.window.decorView, R.id.accountAddresses, 500)
        val list = Robolectric.buildActivity(AddressListActivity::class.java, AppHarness.nextStarted(account)).setup()
        AppHarness.idleUntil(2000)
        screen = list.recreate().get()
        AppHarness.idleUntil(2000)
        // Every AddressListFragment present after recreation must show the address. A restored
        // fragment left without its data fails the check even if another one shows it.
        val lists = screen.supportFragmentManager.fragments.filterIsInstance<AddressListFragment>()
        assertTrue(lists.isNotEmpty() && lists.all { AppHarness.texts(it.requireView()).contains("Lindenallee 12") })
    }

    @Test
    fun fieldLeftEmptyShowsTheFormsMessageAndNothingIsSent() {
        openAddresses()
        val form = newForm(*max)
        // Starting from the full address and clearing just the house number isolates that one
        // field's check.
        fill(form, R.id.addressHouseNumber to "")
        save(form)

        assertTrue(AppHarness.texts(form).contains("Bitte gib die Hausnummer ein."))
        // Still two addresses: the refused form sent nothing to the shop.
        assertEquals(2, shop().size)
    }

    @Test
    fun editedAddressReplacesTheOldOne() {
        openAddresses()
        // The first edit button in the top view belongs to the first row. shop().first() then
        // shows the address kept its place, house number 12 and postal code 10115.
        MoreSteps.tap(top(screen), R.id.editButton)
        val form = top(screen)
        fill(form, R.id.addressStreet to "Birkenweg")
        save(form)

        assertTrue(AppHarness.texts(top(screen)).contains("Birkenweg 12"))
        assertEquals("Anna Birkenweg 12 10115 DE", shop().first())
        assertEquals(2, shop().size)
    }

    @Test
    fun postalCodeFollowsTheCountryAndPackstationNeedsAPostNumber() {
        openAddresses()
        // Austria takes four digits: a German code is cleared when the country changes, and refused when typed.
        val austria = newForm(R.id.addressPLZ to "10115")
        // Spinner position 1 is the country that later saves as AT. The 500 ms idle lets the
        // country change clear the German postal code before it is read.
        austria.findViewById<Spinner>(R.id.countrySpinner).setSelection(1)
        AppHarness.idleUntil(500)
        assertEquals("", austria.findViewById<EditText>(R.id.addressPLZ).text.toString())
        // max is spread first and the new postal code and city override it. "10105" has five
        // digits and is refused under AT; "1010" is accepted.
        fill(austria, *max, R.id.addressPLZ to "10105", R.id.addressCity to "Wien")
        save(austria)
        assertTrue(AppHarness.texts(austria).contains("Bitte gib eine gültige Postleitzahl ein."))
        fill(austria, R.id.addressPLZ to "1010")
        save(austria)
        assertEquals("Max Hauptstr. 5 1010 AT", shop().last())

        val packstation = newForm(R.id.addressFirstName to "Max", R.id.addressLastName to "Muster",
            R.id.addressPackStationNumber to "210", R.id.addressPostNumber to "123", R.id.addressPLZ to "80331", R.id.addressCity to "München")
        // The packstation box is ticked after the fields are filled, so the packstation and post
        // numbers are checked on save. The three-digit post number is refused.
        MoreSteps.tap(packstation, R.id.checkboxPackStation, 300)
        save(packstation)
        assertTrue(AppHarness.texts(packstation).contains("Bitte gib eine gültige Postnummer ein."))
        fill(packstation, R.id.addressPostNumber to "87654321")
        save(packstation)
        // No street or house number, so the line runs from postal code and country straight to the
        // packstation and post numbers.
        assertEquals("Max 80331 DE 210 87654321", shop().last())
    }

    @Test
    fun addressAddedInCheckoutBecomesTheShippingAddress() {
        // Same form reached from checkout. Saving here must return to the checkout ("Kasse") with
        // the new address as the basket's shipping address.
        screen = MoreSteps.checkout()
        MoreSteps.tap(screen.findViewById(R.id.shippingAddress), R.id.editButton)
        assertTrue(AppHarness.texts(top(screen)).containsAll(listOf("Lieferadresse auswählen", "Lindenallee 12", "Packstation 105")))

        save(newForm(*max))

        assertTrue(AppHarness.texts(top(screen)).containsAll(listOf("Kasse", "Max Muster", "Hauptstr. 5", "80331 München")))
        assertEquals("Hauptstr.", MoreSteps.shopBasket().shippingAddress!!.street)
    }
}
