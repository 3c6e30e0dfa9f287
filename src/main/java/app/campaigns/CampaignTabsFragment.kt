/*
 * A fragment that serves as the campaign screen's view and sends page, tab and click events back
 * to its presenter. injectDependencies builds the presenter and its loaders by hand and sets the
 * image loader; both are needed before getPresenter or showGame runs. createViewBinding builds
 * CampaignTabsBinding by hand, checking each required child view. The binding getter casts back to
 * that type. When the presenter calls showCampaignItems, it sets up the ViewPager, adapter and
 * tabs, and attaches listeners that report page changes.
 */
package app.campaigns

import tabs.TabFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView
import app.binding.CampaignTabsBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBinding
import app.binding.WelcomeAuthBinding
import app.remote.RemoteConfigHolder as CampaignRemoteSource
import app.remote.RemoteConfigHolder as CampaignCacheStore
import app.di.AppComponent
import app.glide.ImageLoader
import domain.CampaignInteractor
import app.remote.AdBannersLoader
import app.remote.GamesLoader
import app.remote.InsertsLoader
import app.remote.LayoutsLoader
import app.remote.PromotionsLoader
import app.scroll.PagerPageCallback
import app.scroll.PagerPageListener
import app.scroll.setVisibleIf
import app.setup.ConfigProvider
import com.zenlebex.R
import com.zenlebex.models.CampaignItemData
import com.zenlebex.service.model.Game
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.campaigns.CampaignTabsPresenter
import com.zenlebex.ui.components.campaigns.CampaignView
import onboarding.welcome.HorizontalWelcomeFragment as WelcomeHorizontalFragment
import com.zenlebex.views.BasketStateView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

class CampaignTabsFragment : BaseFragment2(), CampaignView, TabFragment {
    /**
     * The cast holds because createViewBinding only ever returns CampaignTabsBinding.
     */
    override val binding get() = super.binding as CampaignTabsBinding
    /**
     * campaignTabsPresenter and imageLoader are set in injectDependencies, and adapter in
     * showCampaignItems; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var campaignTabsPresenter: CampaignTabsPresenter
    lateinit var imageLoader: ImageLoader
    lateinit var adapter: CampaignPagerAdapter

    /**
     * Here "refreshing" controls whether the open-game button is visible, so the list handler
     * shows the button only when games exist.
     */
    override fun setRefreshing(isEnable: Boolean) {
        binding.openGameButton.setVisibleIf(isEnable)
    }

    override fun showCampaignItems(tabIndex: Int, campaignData: List<CampaignItemData>) {
        binding.stateLayout.statusView.showRetry()
        // Keeps every page alive off screen; for example, four campaigns give a limit of 4.
        binding.viewPager.offscreenPageLimit = campaignData!!.size
        val margin = resources.getInteger(R.integer.view_pager_page_margin)
        binding.viewPager.pageMargin = margin
        // Forwards the selected page as the tab to show. The safe call skips it only when
        // presenter is null, and pos!! throws if the callback passes null.
        val onPageSelected: (Int?) -> Unit = { pos ->
            (presenter as CampaignsView?)?.showSelectedTab(pos!!)
            Unit
        }
        // Each call to showCampaignItems adds another listener, so calling it twice reports each
        // page change twice.
        binding.viewPager.addOnPageChangeListener(PagerPageCallback(binding.viewPager, onPageSelected))
        adapter = CampaignPagerAdapter(this, campaignData)
        binding.viewPager.adapter = adapter
        // The bounds check guards the campaigns lookup; with 3 pages, pos 3 is skipped rather than
        // indexed.
        val onItemSelected: (Int?) -> Unit = { pos ->
            if (pos!! < adapter.count) {
                (presenter as CampaignsView?)?.showCampaignItem(pos, adapter.campaigns[pos].name)
            }
            Unit
        }
        binding.viewPager.addOnPageChangeListener(
            PagerPageListener(
                binding.viewPager,
                onItemSelected
            )
        )
        // The tabs take their entries from the adapter, so this must come after the adapter is
        // assigned.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.setVisibleIf(true)
        // Set last, after the listeners and tabs are attached, so a change to tabIndex reaches
        // both.
        binding.viewPager.currentItem = tabIndex
    }

    override fun showDialog(gameUrl: String, gameId: String) {
        // Opens the game URL in WebActivity with the game id; the other arguments are fixed.
        WebActivity.Launcher.launch(
            requireActivity(),
            gameUrl,
            "game4friends",
            "",
            gameId
        )
    }

    /**
     * Each flag is checked on its own in this order, so more than one status call can happen in a
     * single call.
     */
    override fun setFilters(handler: Boolean, unknownState: Boolean, longDepth: Boolean) {
        if (longDepth) {
            // The error state's retry action asks the presenter to start loading again.
            binding.stateLayout.statusView.showError { (presenter as CampaignsView?)?.setLoading(true) }
        }
        if (handler) {
            binding.stateLayout.statusView.showLoading()
        }
        if (unknownState) {
            binding.stateLayout.statusView.setContent()
        }
    }

    override fun showTitle(title: String?) {
        // A null or empty title hides the login block; otherwise the welcome fragment is reused by
        // tag or newly created.
        if (!title.isNullOrEmpty()) {
            val authFragment = childFragmentManager.findFragmentByTag(AUTO_LOGIN_BANNER_FRAGMENT) as WelcomeHorizontalFragment?
                ?: WelcomeHorizontalFragment.newInstance("Storefront module")
            val transaction = childFragmentManager.beginTransaction()
            // Adding only when the fragment is not already added keeps repeated calls from
            // stacking copies in the container.
            if (!authFragment.isAdded) transaction.add(R.id.flWelcomeContainer, authFragment, AUTO_LOGIN_BANNER_FRAGMENT)
            transaction.commit()
            binding.loginRegistrationLayout.root.visibility = View.VISIBLE
            binding.loginRegistrationLayout.title.text = title
        } else {
            binding.loginRegistrationLayout.root.visibility = View.GONE
        }
    }

    override fun getTrackingScreen(): ScreenName {
        return ScreenName.CAMPAIGNS_OVERVIEW
    }

    override fun showGame(game: Game) {
        // The image loaded here comes from the loader set in injectDependencies, so that must run
        // before showGame.
        imageLoader.fromFragment(this).load(game.imageUrl, false)
            .requestBuilder.into(binding.openGameButton)
        // A click sends this game's url and id to the presenter, which decides how to open it.
        binding.openGameButton.setOnClickListener { (presenter as CampaignsView?)?.showCampaignDetails(game.url, game.id) }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The layout is inflated without attaching it, so the caller decides where the root goes.
        val view = inflater.inflate(R.layout.fragment_campaign_tabs, parent, false)
        // Every required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.appbar
        if ((ViewBindings.findChildViewById<View>(view, R.id.appbar) as AppBarLayout?) != null) {
            missingId = R.id.layoutLogin
            if ((ViewBindings.findChildViewById<View>(view, R.id.layoutLogin) as ConstraintLayout?) != null) {
                missingId = R.id.loginRegistrationContainer
                if ((ViewBindings.findChildViewById<View>(view, R.id.loginRegistrationContainer) as LinearLayoutCompat?) != null) {
                    missingId = R.id.loginRegistrationLayout
                    val loginRegistrationView = ViewBindings.findChildViewById<View>(view, R.id.loginRegistrationLayout)
                    if (loginRegistrationView != null) {
                        val loginRegistrationBinding = WelcomeAuthBinding.bind(loginRegistrationView)
                        missingId = R.id.openGameButton
                        val openGameButton = ViewBindings.findChildViewById<View>(view, R.id.openGameButton) as ImageButton?
                        if (openGameButton != null) {
                            missingId = R.id.stateLayout
                            val stateView = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                            if (stateView != null) {
                                // These are plain casts, so a view of another type throws
                                // ClassCastException instead of reaching the missing-view error.
                                val statusView = stateView as StatusView
                                val stateBinding = StatusBinding(statusView, statusView)
                                missingId = R.id.tabs
                                val tabs = ViewBindings.findChildViewById<View>(view, R.id.tabs) as TabLayout?
                                if (tabs != null) {
                                    missingId = R.id.toolbarLayout
                                    val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                                    if (toolbarView != null) {
                                        val toolbar = toolbarView as MaterialToolbar
                                        val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                        missingId = R.id.viewPager
                                        val viewPager = ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager?
                                        if (viewPager != null) {
                                            // Reached only when all required children are found;
                                            // the root must be a CoordinatorLayout.
                                            return CampaignTabsBinding(
                                                view as CoordinatorLayout,
                                                loginRegistrationBinding,
                                                openGameButton,
                                                stateBinding,
                                                tabs,
                                                toolbarBinding,
                                                viewPager
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the first lookup that failed, and its resource name goes
        // into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPresenter(): BaseView {
        // Depends on injectDependencies having run; before that this throws.
        return campaignTabsPresenter
    }

    override fun injectDependencies() {
        // Builds the presenter graph by hand from the app component's providers.
        val component = appComponent() as AppComponent
        val appModule = component.appModule
        campaignTabsPresenter = CampaignTabsPresenter(
            component.trackerSource.get(),
            component.schedulersProvider.get(),
            component.uriRouter.get(),
            CampaignInteractor(
                requireContext(),
                component.schedulersProvider.get(),
                ConfigProvider.provide(appModule),
                AdBannersLoader(ConfigProvider.provide(appModule), component.jsonParserProvider.get()),
                InsertsLoader(ConfigProvider.provide(appModule), component.jsonParserProvider.get()),
                LayoutsLoader(ConfigProvider.provide(appModule), component.jsonParserProvider.get()),
                PromotionsLoader(component.schedulersProvider.get()),
                CampaignCacheStore(ConfigProvider.provide(appModule), component.jsonParserProvider.get())
            ),
            GamesLoader(component.schedulersProvider.get()),
            component.favoritesSession.get(),
            CampaignRemoteSource(ConfigProvider.provide(appModule), component.jsonParserProvider.get())
        )
        // showGame uses this to load the game image.
        imageLoader = component.imageLoaderProvider.get()
    }

    override fun hideLoading() {
        // Toolbar.inflateMenu adds to the existing menu, so each call adds the main menu items
        // again before the basket item is bound.
        binding.toolbarLayout.toolbarActionbar.setTitle(R.string.navigation_campaigns)
        binding.toolbarLayout.toolbarActionbar.inflateMenu(R.menu.main_menu)
        BasketStateView.MenuBasketBinder.bindMenuItem(
            binding.toolbarLayout.toolbarActionbar.menu,
            requireActivity()
        )
    }

    companion object {
        /**
         * Tag used by showTitle to find the welcome fragment it has already added.
         */
        private const val AUTO_LOGIN_BANNER_FRAGMENT = "auth-banner"
    }
}
