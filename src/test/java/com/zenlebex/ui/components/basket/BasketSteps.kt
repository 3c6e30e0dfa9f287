package com.zenlebex.ui.components.basket

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import app.rx.functions.BasketManager
import com.zenlebex.AppHarness
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.product.ProductSteps
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the basket tests share: the stub server over HTTP, a logged-in member, the basket opened from the action bar. */
object BasketSteps {
    const val EMAIL = "anna.muster@example.org"

    /**
     * Forgets the basket state a test before left in BasketManager's singleton (Robolectric keeps statics between tests,
     * a real start begins without one), so it is built anew on this test's app. Its countdown stops: its ticks go to
     * whichever instance is current and would show on this test's badge.
     */
    fun freshBasketManager() {
        val instance = BasketManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as BasketManager?)?.let { BasketManager::class.java.getDeclaredField("disposables").apply { isAccessible = true }.get(it) as CompositeDisposable }?.clear()
        instance.set(null, null)
    }

    /** Calls the stub server as the app does; answers the body (error bodies too). */
    fun http(method: String, path: String, token: String? = null, form: String? = null) =
        ProductSteps.http(method, path, token, form)

    /** A token of the seed member, from the stub's authorize call. */
    fun token(): String = Regex("access_token=([^&]+)").find(http("POST", "authorization/authorize", form = "redirect_uri=x"))!!.groupValues[1]

    /** The member is logged in to the app as its e-mail login leaves it: a stored token with its basic login. */
    fun login(token: String) {
        val c = B4FApp.instance.serviceContainer
        c.tokenStore.get().saveToken(EncryptedTokenStore(BasicAuthLogin(EMAIL, "Sommer2024", c.authStub.get()), token))
    }

    /** Runs the main looper with its clock for [ms] (delayed posts fire), while the app's background work goes on. */
    fun settle(ms: Long = 2_000) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Taps the basket badge in the home toolbar and starts the basket screen it asks for. */
    fun openBasket(main: Activity): BasketActivity {
        main.findViewById<View>(R.id.menuBasket).performClick()
        val basket = Robolectric.buildActivity(BasketActivity::class.java, AppHarness.nextStarted(main)).setup().get()
        settle()
        return basket
    }

    /** The visible texts, with the non-breaking spaces of formatted prices as plain spaces. */
    fun shown(activity: Activity): List<String> = AppHarness.texts(activity).map { it.replace('\u00a0', ' ') }
    fun shown(view: View): List<String> = AppHarness.texts(view).map { it.replace('\u00a0', ' ') }

    inline fun <reified T : Fragment> FragmentActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Taps row [position] of the list in the sheet [tag] that [owner] shows. */
    fun tapSheetRow(owner: Fragment, tag: String, position: Int) {
        val sheet = owner.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }
}
