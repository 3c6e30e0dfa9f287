/*
 * Base activity for MVP screens. onCreate runs the injection hooks and then sets the content view
 * from the first non-null binding hook, or else from a layout id. It then makes [toolbar] the
 * action bar, and finally fetches or creates the presenter, keeping it in a [PresenterHolder2]
 * view model so it survives configuration changes. Later lifecycle callbacks are forwarded to that
 * presenter, which must implement [BaseView] because it is cast to that type. Deeplinks in the
 * launching or new intent are reported to the Adjust tracker when one exists. A back press is
 * swallowed when any attached [BaseFragment2] asks to skip tracking.
 */
package app.mvp

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.criteo.AdjustCriteo
import com.zenlebex.core.B4FApp
import com.zenlebex.settings.SettingsActivity

/**
 * Base activity that provides presenter and applicationComponent as member.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView2 {

    /**
     * The presenter attached in onCreate; null before that.
     */
    @JvmField
    var presenter: MvpPresenter? = null
    /**
     * This and the next property only read [presenter] and add no state of their own.
     */
    val attachedPresenter: MvpPresenter? get() = presenter
    val basePresenter: MvpPresenter? get() = presenter

    /**
     * Set in onCreate and cleared in onDestroy; it stays null on screens that use only a layout
     * id.
     */
    private var _binding: ViewBinding? = null
    /**
     * Throws IllegalArgumentException while no binding is set, e.g. on a screen built from
     * [getLayoutId] or after onDestroy.
     */
    open val binding: ViewBinding get() = requireNotNull(_binding)
    fun requireBinding(): ViewBinding = binding
    fun viewBinding(): ViewBinding = binding

    /**
     * Read only in onCreate, after the toolbar hooks have run; assigning it later does not change
     * the action bar.
     */
    var toolbar: Toolbar? = null
    var toolbarRoot: Toolbar?
        get() = toolbar
        set(value) { toolbar = value }
    /**
     * True from onPause until the next onResume; only this class can write it.
     */
    var paused: Boolean = false
        private set

    /** While true, no basket-expiry banner is shown over this screen. */
    var bannerSuppressed: Boolean = false

    /**
     * Throws if the application is not a [B4FApp] or if its serviceContainer is null.
     */
    val applicationComponent: AppComponent
        get() = (application as B4FApp).serviceContainer!!
    val component: AppComponent get() = applicationComponent
    fun appComponent(): AppComponent = applicationComponent

    /**
     * @return true, if Settings activity.
     */
    open val isSettingsActivity: Boolean
        get() = this@BaseActivity is SettingsActivity

    /** Builds the presenters and whatever else the screen takes from the component. */
    open fun injectDependencies() {}
    open fun initPresenter() {}
    open fun injectPresenter() {}

    /** The screen's presenter; the first hook that returns one is attached. */
    open fun getPresenter(): MvpPresenter? = null
    open fun providePresenter(): MvpPresenter? = null
    open fun createPresenter(): MvpPresenter? = null
    open fun presenter(): MvpPresenter? = null

    /** The screen's binding; without one, the layout of [getLayoutId] is shown. */
    open fun createBinding(): ViewBinding? = null
    open fun inflateBinding(): ViewBinding? = null
    open fun createViewBinding(): ViewBinding? = null
    open fun createRootLayout(): ViewBinding? = null
    /**
     * 0 means no layout, and onCreate then sets no content view at all.
     */
    open fun getLayoutId(): Int = 0

    /** Assign [toolbar] here to get an action bar. */
    open fun initToolbar() {}
    open fun setupToolbar() {}
    open fun bindToolbar() {}
    open fun initRootView() {}
    /**
     * This and the next check must both return true for [toolbar] to become the action bar.
     */
    open fun hasToolbar(): Boolean = true
    open fun shouldShowToolbar(): Boolean = true

    /** Any of these returning true shows the up arrow in the action bar. */
    open fun hasBackButton(): Boolean = false
    open fun hasBackNavigation(): Boolean = false
    open fun isBackEnabled(): Boolean = false
    open fun isBackButtonEnabled(): Boolean = false
    open fun isHomeEnabled(): Boolean = false
    open fun showsBackButton(): Boolean = false
    open fun hasUpNavigation(): Boolean = false
    open val shouldShowBackButton: Boolean = false

    protected open fun initViews() {}
    protected open fun onContentReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any presenter or binding hook, so those hooks can use what was
        // injected here.
        injectDependencies()
        initPresenter()
        injectPresenter()
        // The first non-null hook wins; e.g. if createBinding returns null and inflateBinding
        // returns a binding, createViewBinding and createRootLayout are never called.
        _binding = createBinding() ?: inflateBinding() ?: createViewBinding() ?: createRootLayout()
        // A binding's root takes precedence; the layout id is used only when every binding hook
        // returned null, and nothing is shown when it is 0.
        _binding?.let { setContentView(it.root) } ?: getLayoutId().takeIf { it != 0 }?.let { setContentView(it) }
        onContentReady()
        initRootView()
        initToolbar()
        setupToolbar()
        bindToolbar()

        toolbar?.takeIf { hasToolbar() && shouldShowToolbar() }?.let {
            delegate.setSupportActionBar(it)

            val actionBar = supportActionBar
            if (actionBar != null) {
                // The title is shown only on the settings screen and hidden everywhere else.
                actionBar.setDisplayShowTitleEnabled(isSettingsActivity)
                actionBar.setDisplayHomeAsUpEnabled(
                    hasBackButton() || hasBackNavigation() || isBackEnabled() || isBackButtonEnabled() ||
                        isHomeEnabled() || showsBackButton() || hasUpNavigation() || shouldShowBackButton
                )
            }
        }

        initViews()

        // Presenter lookup comes after initViews, so views exist when attachView and onViewReady
        // run.
        val viewModelProvider = ViewModelProvider(this)
        // The holder class is taken from an instance so that it keeps its type arguments
        val presenterHolder = viewModelProvider[PresenterHolder2<BaseView2, BaseView<BaseView2>>()::class.java]
        // A presenter already kept in the holder is reused and the hooks are skipped; otherwise
        // the first non-null hook supplies it. The cast throws ClassCastException for a presenter
        // that is not a [BaseView].
        presenter = presenterHolder.presenter
            ?: (getPresenter() ?: providePresenter() ?: createPresenter() ?: presenter()) as BaseView<BaseView2>?
        val presenter = presenter as BaseView<BaseView2>?
        presenterHolder.presenter = presenter

        // Attaching comes before onViewReady so the presenter has its view when it starts.
        presenter?.attachView(this)

        presenter?.onViewReady()

        handleDeeplink()
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as BaseView<*>?)?.onDestroyPresenter()
        _binding = null
    }

    public override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so that handleDeeplink and the presenter read the new data.
        intent = newIntent
        handleDeeplink()
        (presenter as BaseView<*>?)?.onNewIntent()
    }

    private fun handleDeeplink() {
        // Nothing is tracked when no Adjust tracker is set up or the intent carries no data URI.
        val adjustTracker = B4FApp.getTracker().adjustTracker
        if (adjustTracker != null) {
            val deeplink = intent.data
            if (deeplink != null) {
                val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                // The deeplink is added to the event before tracking, and is then also passed to
                // Adjust as an opened URL.
                AdjustCriteo.injectDeeplinkIntoEvent(adjustEvent, deeplink)
                adjustTracker.trackEvent(adjustEvent)
                Adjust.appWillOpenUrl(deeplink, this)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        // The title goes only to the support action bar and is dropped when there is none.
        supportActionBar?.setTitle(title)
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments

        // One fragment that asks to skip stops the whole back press; e.g. with two fragments where
        // only the second returns true, super.onBackPressed is not called.
        var skipTracking = false
        for (fragment in fragments) {
            if (fragment is BaseFragment2 && fragment.shouldSkipTracking()) skipTracking = true
        }
        if (!skipTracking) super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val result: Boolean
        // The up arrow is tracked and then handled exactly like back, so it is subject to the same
        // skip check.
        if (itemId == android.R.id.home) {
            B4FApp.getTracker()
                .trackSimpleEvent("Navigation", "Up-Button", "Action Bar")
            this.onBackPressed()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onPause() {
        super.onPause()
        paused = true
        (presenter as BaseView<*>?)?.onPausePresenter()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        (presenter as BaseView<*>?)?.onResumePresenter()
    }

    public override fun onStart() {
        super.onStart()
        (presenter as BaseView<*>?)?.onStartPresenter()
    }

    override fun onStop() {
        super.onStop()
        (presenter as BaseView<*>?)?.onStopPresenter()
    }
}
