/*
 * Shows the "more" tab: menu rows whose taps become MoreMenu.Label values sent to the attached
 * presenter, which calls back through the MoreMenuView methods here. Those callbacks either change
 * what the screen shows (user email, best-friends score and level, account rows swapped for a
 * welcome panel, help row) or start another screen. injectDependencies builds the
 * MoreMenuPresenter that getPresenter returns, so it must run first. createBinding throws, naming
 * the first required view the layout lacks. Results from launched screens are passed on to the
 * main activity's presenter.
 */
package moremenu

import android.view.View
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenlebex.R
import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.models.MoreMenu
import com.zenlebex.service.model.UserDetails
import com.zenlebex.settings.SettingsActivity
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.components.bestfriends.BestFriendsActivity
import com.zenlebex.ui.components.imprint.ImprintActivity
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity
import com.zenlebex.ui.components.legal.LegalActivity
import com.zenlebex.ui.components.main.MainActivity
import com.zenlebex.ui.components.more.MoreMenuPresenter
import com.zenlebex.ui.components.more.account.AccountActivity
import com.zenlebex.ui.components.orders.list.OrderListActivity
import com.zenlebex.views.BasketStateView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import app.binding.MoreBinding
import app.binding.ToolbarBinding
import app.campaign.benefits.BenefitsDialogFragment
import app.scroll.addChildFragment
import app.scroll.IntentIgnoreAction
import app.scroll.visibleIf
import app.scroll.visibleOrGone
import app.setup.ConfigProvider
import app.di.AppComponent
import main.MainView
import onboarding.welcome.HorizontalWelcomeFragment
import app.mvp.BaseFragment2
import app.mvp.BaseView
import tabs.TabFragment

class MoreMenuFragment : BaseFragment2(), MoreMenuView, TabFragment {
    /**
     * Lateinit and assigned in injectDependencies; getPresenter throws
     * UninitializedPropertyAccessException if it is called earlier.
     */
    lateinit var moreMenuPresenter: MoreMenuPresenter
    override fun getPresenter(): BaseView<MoreMenuView>? = moreMenuPresenter

    companion object {
        const val defaultCode = 0
    }

    override fun getTrackingScreen(): ScreenName = ScreenName.MORE

    /**
     * Finds each required child in layout order and sets missingId just before every lookup, so
     * the final exception names the first absent view. app_bar_layout and bestFriendsLabel are
     * only checked for presence and are not stored in MoreBinding. A found view of the wrong type
     * fails its cast with a ClassCastException instead of this message.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MoreBinding {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        // Id of the first child view that could not be found
        var missingId = R.id.account
        val account = ViewBindings.findChildViewById(view, R.id.account) as TextView?
        if (account != null) {
            missingId = R.id.app_bar_layout
            if ((ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
                missingId = R.id.appVersion
                val appVersion = ViewBindings.findChildViewById(view, R.id.appVersion) as TextView?
                if (appVersion != null) {
                    missingId = R.id.b4fLogo
                    val b4fLogo = ViewBindings.findChildViewById(view, R.id.b4fLogo) as ImageView?
                    if (b4fLogo != null) {
                        missingId = R.id.bestFriendsLabel
                        if ((ViewBindings.findChildViewById(view, R.id.bestFriendsLabel) as TextView?) != null) {
                            missingId = R.id.bestFriendsLevel
                            val bestFriendsLevel = ViewBindings.findChildViewById(view, R.id.bestFriendsLevel) as TextView?
                            if (bestFriendsLevel != null) {
                                missingId = R.id.bestFriendsScore
                                val bestFriendsScore = ViewBindings.findChildViewById(view, R.id.bestFriendsScore) as TextView?
                                if (bestFriendsScore != null) {
                                    missingId = R.id.bestFriendsSummary
                                    val bestFriendsSummary = ViewBindings.findChildViewById(view, R.id.bestFriendsSummary) as MaterialCardView?
                                    if (bestFriendsSummary != null) {
                                        missingId = R.id.flWelcomeContainer
                                        val flWelcomeContainer = ViewBindings.findChildViewById(view, R.id.flWelcomeContainer) as FrameLayout?
                                        if (flWelcomeContainer != null) {
                                            missingId = R.id.help
                                            val help = ViewBindings.findChildViewById(view, R.id.help) as TextView?
                                            if (help != null) {
                                                missingId = R.id.imprint
                                                val imprint = ViewBindings.findChildViewById(view, R.id.imprint) as TextView?
                                                if (imprint != null) {
                                                    missingId = R.id.inviteFriend
                                                    val inviteFriend = ViewBindings.findChildViewById(view, R.id.inviteFriend) as TextView?
                                                    if (inviteFriend != null) {
                                                        missingId = R.id.legal
                                                        val legal = ViewBindings.findChildViewById(view, R.id.legal) as TextView?
                                                        if (legal != null) {
                                                            missingId = R.id.orders
                                                            val orders = ViewBindings.findChildViewById(view, R.id.orders) as TextView?
                                                            if (orders != null) {
                                                                missingId = R.id.profile_email
                                                                val profileEmail = ViewBindings.findChildViewById(view, R.id.profile_email) as TextView?
                                                                if (profileEmail != null) {
                                                                    missingId = R.id.settings
                                                                    val settings = ViewBindings.findChildViewById(view, R.id.settings) as TextView?
                                                                    if (settings != null) {
                                                                        missingId = R.id.toolbarLayout
                                                                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                                                                        if (toolbarView != null) {
                                                                            val toolbar = toolbarView as MaterialToolbar
                                                                            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                                                            val topDivider = ViewBindings.findChildViewById<View>(view, R.id.topDivider)
                                                                            if (topDivider != null) {
                                                                                return MoreBinding(
                                                                                    view as LinearLayout, account,
                                                                                    appVersion, b4fLogo, bestFriendsLevel,
                                                                                    bestFriendsScore, bestFriendsSummary,
                                                                                    flWelcomeContainer, help, imprint,
                                                                                    inviteFriend, legal, orders,
                                                                                    profileEmail, settings, toolbarBinding,
                                                                                    topDivider
                                                                                )
                                                                            }
                                                                            // Reached only when topDivider is absent. Unlike the
                                                                            // other views, missingId is set for topDivider after
                                                                            // its lookup fails rather than before.
                                                                            missingId = R.id.topDivider
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; getResourceName turns the recorded id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun hideAccountItems() {
        // binding is typed by the base class, so each method casts it to MoreBinding; the cast
        // holds because createBinding returns that type.
        val binding = this.binding as MoreBinding
        binding.bestFriendsSummary.visibleOrGone = false
        binding.account.visibleOrGone = false
        binding.orders.visibleOrGone = false
        binding.topDivider.visibleOrGone = true
        binding.b4fLogo.visibleOrGone = true
        // flWelcomeContainer, filled here with a welcome fragment, is the same container that
        // showBestFriendsSummary hides, so these two calls set that area in opposite ways.
        addChildFragment(
            this,
            HorizontalWelcomeFragment.newInstance("more menu", wideButtons = true),
            R.id.flWelcomeContainer,
            ""
        )
    }

    /**
     * Builds the presenter from the remote config, the tracking source and the cart repository.
     * The same cartRepository provider supplies both userRepository and remoteRepository.
     */
    override fun injectDependencies() {
        val appComponent = requireAppComponent() as AppComponent
        moreMenuPresenter = ConfigProvider.provideRemoteConfig(appComponent.component).let {
            MoreMenuPresenter(
                firebaseRemoteConfig = it,
                trackingUtils = appComponent.trackerSource.get(),
                userRepository = appComponent.cartRepository.get(),
                remoteRepository = appComponent.cartRepository.get()
            )
        }
        val reviewManager = appComponent.campaignFilters.get()
        val trackingUtils = appComponent.trackerSource.get()
    }

    override fun openBestFriends() {
        // context!! throws a NullPointerException if the fragment is not attached; the same holds
        // for every other open method here.
        val intent = Intent(context!!, BestFriendsActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        // Request code -1 means no result is delivered back to onActivityResult. openOrders,
        // openImprint, openInviteFriend, openLegal and openSettings launch the same way.
        startActivityForResult(intent, -1, null)
    }

    override fun openAccount() {
        val intent = Intent(context!!, AccountActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        // Of the screens opened here, this is the only launch with a non-negative request code, so
        // only the account screen's result reaches onActivityResult.
        startActivityForResult(intent, 111, null)
    }

    override fun openOrders() {
        val intent = Intent(context!!, OrderListActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openImprint() {
        val intent = Intent(context!!, ImprintActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openInviteFriend() {
        val intent = Intent(context!!, InviteFriendActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openLegal() {
        val intent = Intent(context!!, LegalActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openSettings() {
        val intent = Intent(context!!, SettingsActivity::class.java)
        IntentIgnoreAction.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openUrl(url: String) {
        // Opens the url with whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when no app does.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showBestFriendsSummary(bestFriendsUserItem: BestFriendsUserItem) {
        val binding = this.binding as MoreBinding
        // Hides the welcome panel, then formats both rows from string resources. With 120 points,
        // for example, getString places 120 into the best_friends_summary_score format, and the
        // level row uses the value of the user's level.
        binding.flWelcomeContainer.visibleOrGone = false
        binding.bestFriendsScore.text = getString(
            R.string.best_friends_summary_score,
            bestFriendsUserItem.points
        )
        binding.bestFriendsLevel.text = getString(
            R.string.best_friends_summary_level,
            bestFriendsUserItem.level.value
        )
    }

    override fun showBenefitsDialog() {
        // Shown through the child fragment manager under the tag "BenefitsDialog", so the dialog
        // is tied to this fragment rather than to the activity.
        BenefitsDialogFragment.newInstance("more menu")
            .show(childFragmentManager, "BenefitsDialog")
    }

    override fun showUserDetails(userDetails: UserDetails) {
        val binding = this.binding as MoreBinding
        // The email row is made visible here together with its text, since the email arrives with
        // the user details.
        binding.profileEmail.visibleIf = true
        binding.profileEmail.text = userDetails.email
    }

    override fun setHelpVisible(visible: Boolean) {
        val binding = this.binding as MoreBinding
        // The listener is installed even when visible is false. A tap sends MoreMenu.Label.FAQ to
        // the presenter, like the rows wired in setupToolbar.
        binding.help.visibleIf = visible
        binding.help.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.FAQ)
        }
    }

    override fun setupToolbar() {
        val binding = this.binding as MoreBinding
        // Sets the title and inflates main_menu, then lets BasketStateView bind the basket item in
        // that menu to the hosting activity.
        binding.toolbarLayout.toolbarActionbar.apply {
            setTitle(R.string.navigation_more)
            inflateMenu(R.menu.main_menu)
            BasketStateView.MenuBasketBinder.bindMenuItem(
                menu,
                requireActivity()
            )
        }
        // Each row maps to one MoreMenu.Label. If attachedPresenter is null, the tap is ignored; a
        // presenter of another type makes the cast throw.
        binding.orders.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.MY_ORDERS)
        }
        binding.account.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.YOUR_ACCOUNT)
        }
        binding.settings.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.SETTINGS)
        }
        binding.inviteFriend.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.INVITE_FRIEND)
        }
        binding.imprint.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.IMPRINT)
        }
        binding.legal.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.LEGAL_INFO)
        }
        binding.bestFriendsSummary.setOnClickListener {
            (attachedPresenter as MoreMenuActions?)?.onMenuLabelClicked(MoreMenu.Label.BEST_FRIENDS)
        }
        binding.appVersion.text = "Version 6.6.2 (Build 61456)"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on resultCode, not requestCode, and ignores every other code. The cast to
        // MainActivity throws if the fragment sits in a different activity, and a null
        // mainPresenter turns the call into a no-op.
        when (resultCode) {
            333 -> {
                ((activity as MainActivity).mainPresenter as MainView?)?.onReturned()
            }
            444 -> {
                ((activity as MainActivity).mainPresenter as MainView?)?.onRefreshRequested()
            }
        }
    }
}
