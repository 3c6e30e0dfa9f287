package app.mvp

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent as ApplicationComponent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.criteo.AdjustCriteo
import com.zenlebex.core.B4FApp
import com.zenlebex.settings.SettingsActivity

/**
 * Base activity that provides presenter and applicationComponent as member.
 */
abstract class BaseActivity<
    VB : ViewBinding,
    V : BaseView2,
    P : BaseView<V>,
    > : AppCompatActivity(), BaseView2 {

    var presenter: P? = null
        private set

    private var _binding: VB? = null
    protected val binding get() = requireNotNull(_binding)

    var toolbar: Toolbar? = null
    var paused: Boolean = false
        private set

    /**
     * Throws NullPointerException if the application has no component yet.
     */
    val applicationComponent: ApplicationComponent
        get() = (application as B4FApp).applicationComponent!!

    /**
     * @return true, if Settings activity.
     */
    open val isSettingsActivity: Boolean
        get() = this@BaseActivity is SettingsActivity

    abstract fun createPresenter(): P

    abstract fun createBinding(): VB
    protected abstract fun initViews()
    protected open fun onContentReady() {}

    /**
     * The order matters. The binding must exist before setContentView, and onContentReady runs
     * before the toolbar block so a subclass can assign toolbar there. With toolbar left null, no
     * action bar is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = createBinding()
        setContentView(binding.root)
        onContentReady()

        toolbar?.let {
            delegate.setSupportActionBar(it)

            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(isSettingsActivity)
            }
        }

        initViews()

        val viewModelProvider = ViewModelProvider(this)
        // The holder class is taken from an instance so that it keeps its type arguments
        val presenterHolder = viewModelProvider[PresenterHolder2<V, P>()::class.java]
        // The holder is scoped to this activity's ViewModelStore, so after a configuration change
        // the previous presenter is reused instead of a new one being created.
        presenter = presenterHolder.presenter ?: createPresenter()
        presenterHolder.presenter = presenter

        // Unchecked cast: a subclass must itself implement V, or calls through the view will fail
        // at runtime.
        presenter?.attachView(this as V)

        presenter?.onViewReady()

        // Runs after the presenter is attached, so a deeplink is tracked on first creation as well
        // as in onNewIntent.
        handleDeeplink()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroyPresenter()
        _binding = null
    }

    public override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Replaced before handleDeeplink, which reads intent.data; otherwise the old link would be
        // tracked again.
        intent = newIntent
        handleDeeplink()
        presenter?.onNewIntent()
    }

    private fun handleDeeplink() {
        val adjustTracker = applicationComponent.trackerSource.get().adjustTracker
        // Does nothing without a tracker or without data in the intent.
        if (adjustTracker != null) {
            val deeplink = intent.data
            if (deeplink != null) {
                val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                AdjustCriteo.injectDeeplinkIntoEvent(adjustEvent, deeplink)
                adjustTracker.trackEvent(adjustEvent)
                Adjust.appWillOpenUrl(deeplink, this)
            }
        }
    }

    /**
     * Titles go only to the support action bar. With no action bar the title is dropped.
     */
    override fun setTitle(title: CharSequence?) {
        supportActionBar?.setTitle(title)
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments

        var skipTracking = false
        for (fragment in fragments) {
            skipTracking = fragment is BaseFragment2<*, *, *> && fragment.shouldSkipTracking()
        }
        if (!skipTracking) super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val result: Boolean
        if (itemId == android.R.id.home) {
            applicationComponent.trackerSource.get()
                .trackSimpleEvent("Navigation", "Up-Button", "Action Bar")
            // Up is tracked first, then handled exactly like Back, including its skip check.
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
    }

    override fun onResume() {
        super.onResume()
        paused = false
        presenter?.onResumePresenter()
    }

    public override fun onStart() {
        super.onStart()
        presenter?.onStartPresenter()
    }
}
