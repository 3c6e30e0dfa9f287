/*
 * Hosts the basket screen as a tabbed pager whose first page factory gives the member or guest
 * basket fragment and whose second gives RestoreBasketFragment. The presenter chooses the basket
 * by calling showContent. The launch extras written by start() are then read and passed back to
 * it: the restore flag can move the pager to index 1 through refresh, and the deeplink flag picks
 * a tracking label. A login result goes to the presenter, which stores the location and calls
 * showEmpty, relaunching MainActivity in a cleared task.
 */
package com.zenlebex.ui.components.basket

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.mvp.BaseActivity
import app.mvp.BaseFragment2
import app.mvp.BaseView
import app.basket.ui.BasketPresenterContract
import app.basket.ui.BasketView
import app.basket4.BasketFragment as BasketFragmentMember
import com.zenlebex.R
import com.zenlebex.ui.components.main.MainActivity
import com.google.android.material.tabs.TabLayout
import app.binding.TabbedPagerBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.PagerPageListener
import app.scroll.setVisibleIf
import app.scroll.showDialogWithDefaults
import app.basket5.BasketFragment as BasketFragmentGuest
import app.login2.LoginDialog
import app.ui.callbacks.TabPagerAdapter
import app.basket.restore.RestoreBasketFragment

class BasketActivity : BaseActivity(), BasketView,
    LoginDialog.LoginResultListener {

    private lateinit var basketActivityPresenter: BasketActivityPresenter
    private lateinit var adapter: TabPagerAdapter
    /**
     * Narrows the base binding to the type createViewBinding returns; the cast throws if it is any
     * other type.
     */
    override val binding get() = super.binding as TabbedPagerBinding
    val listeners = LinkedHashSet<Long>()

    override fun refresh() {
        binding.viewPager.setCurrentItem(1, false)
    }

    override fun showContent(loggedIn: Boolean) {
        // Login state picks the basket fragment. Both are BaseFragment2, so the page listener can
        // treat them alike.
        val fragment: BaseFragment2 =
            if (loggedIn) BasketFragmentMember() else BasketFragmentGuest()
        // A new adapter is built on each call, so the field refers to the pages now shown, which
        // the page listener reads.
        adapter =
            TabPagerAdapter(supportFragmentManager, resources.getStringArray(R.array.basket_titles), { fragment }, {
                RestoreBasketFragment()
            })
        binding.viewPager.adapter = adapter
        // Keeps pages up to two positions from the current one alive, so switching tabs does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setVisibleIf(true)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // On each page change, the fragment at that index gets onPageSelected; the cast throws if
        // a page is not a BaseFragment2.
        binding.viewPager.addOnPageChangeListener(PagerPageListener(binding.viewPager) { i ->
            (adapter.fragments[i] as BaseFragment2).onPageSelected()
        })

        // Both extras default to false when absent, as in a launch that did not go through
        // start().
        val navigationEnabled = intent.getBooleanExtra(EXTRA_OPEN_RESTORE_BASKET, false)
        val checkoutEnabled = intent.getBooleanExtra(EXTRA_IS_LAUNCHED_FROM_DEEPLINK, false)

        // These run after the adapter is set, because a true restore flag makes the presenter call
        // refresh, which moves the pager.
        basePresenter?.setNavigationEnabled(navigationEnabled)
        // The deeplink flag reaches setCheckoutEnabled, which only records a tracking event whose
        // label depends on it.
        basePresenter?.setCheckoutEnabled(checkoutEnabled)
    }

    override fun showErrors(message: String) {
        showDialogWithDefaults(this, titleRes = R.string.error_local_basket_title, message = message,
            positiveButtonRes = R.string.ok
        )
    }

    override fun setLoading(loading: Boolean) {
        binding.progressView.setVisibleIf(loading)
    }

    /**
     * Passes the login location to the presenter, which stores it unless it is blank and then
     * calls showEmpty.
     */
    override fun onLoginResult(location: String) {
        basePresenter?.showMessage(location)
    }

    /**
     * Starts MainActivity with NEW_TASK and CLEAR_TASK, which also clears this activity's task,
     * and asks it not to show the splash screen. A negative request code such as -1 tells Android
     * that no result is expected.
     */
    override fun showEmpty() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("extra_show_splash_screen", false)
        startActivityForResult(intent, -1, null)
    }

    override fun injectDependencies() {
        // Arguments are positional and must follow BasketActivityPresenter's constructor order.
        val app = appComponent()
        basketActivityPresenter = BasketActivityPresenter(app.trackerSource.get(), app.createCheckoutRepository(), app.createStorage(),
            app.cartRepository.get(), app.legalStore.get())
    }

    override fun getPresenter(): BaseView<BasketView> {
        return basketActivityPresenter
    }

    override fun hasBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.basket)
    }

    /**
     * Inflates the layout with no parent, then checks each required child in turn; the first
     * missing one is reported.
     */
    override fun createViewBinding(): TabbedPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_basket, null, false)
        // Every required child view is looked up in turn; the first missing one is reported.
        var missingId = R.id.progressView
        val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressBar?
        if (progressView != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.toolbarLayout
                val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout) as View?
                if (toolbarLayout != null) {
                    // The toolbar include is bound through its own binding's bind().
                    val toolbarBinding = ToolbarBinding.bind(toolbarLayout)
                    missingId = R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager?
                    if (viewPager != null) {
                        // The layout root must be a CoordinatorLayout, or this cast throws.
                        return TabbedPagerBinding(view as CoordinatorLayout, progressView, tabLayout, toolbarBinding, viewPager)
                    }
                }
            }
        }
        // For example, a layout lacking tabLayout passes the first check and stops at the second,
        // with missingId set to R.id.tabLayout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initToolbar() {
        toolbarRoot = binding.toolbarLayout.toolbar
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Finishes only for request code 1 with RESULT_OK; any other code or result leaves the
        // activity open.
        if (requestCode == REQUEST_CODE_MAIN && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {

        const val REQUEST_CODE_MAIN = 1

        const val EXTRA_IS_LAUNCHED_FROM_DEEPLINK = "extra_is_launched_from_deeplink"

        const val EXTRA_OPEN_RESTORE_BASKET = "extra_open_restore_basket"

        /**
         * BasketLaunchExtras writes both flags under the keys that showContent reads back.
         */
        fun start(context: Context, isLaunchedFromDeeplink: Boolean = false, openRestoreBasket: Boolean = false) {
            val launchExtras = BasketLaunchExtras(isLaunchedFromDeeplink, openRestoreBasket)
            val intent = Intent(context, BasketActivity::class.java)
            launchExtras.invoke(intent)
            context.startActivity(intent, null)
        }
    }
}

/**
 * Each extension casts the presenter to BasketPresenterContract and throws ClassCastException if
 * it is not one; BasketActivityPresenter is.
 */
private fun app.mvp.MvpPresenter.setNavigationEnabled(enabled: Boolean) = (this as BasketPresenterContract).setNavigationEnabled(enabled)
private fun app.mvp.MvpPresenter.setCheckoutEnabled(enabled: Boolean) = (this as BasketPresenterContract).setCheckoutEnabled(enabled)
private fun app.mvp.MvpPresenter.showMessage(message: String) = (this as BasketPresenterContract).showMessage(message)
