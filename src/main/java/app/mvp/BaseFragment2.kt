/*
 * Base fragment for MVP screens, using the same flow as the dialog variant: injection hooks in
 * onCreate, the first non-null binding hook in onCreateView, and presenter lookup through a
 * [PresenterHolder2] view model in onViewCreated. Start, resume, pause, stop and destroy are all
 * forwarded to the presenter, and onClose asks it to refresh. Screen views are tracked from
 * onPageSelected, from being unhidden, from onResume and from setUserVisibleHint, and each path
 * skips UNKNOWN screens. [BaseActivity] reads [shouldSkipTracking] to decide whether a back press
 * goes through.
 */
package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.ui.callbacks.OnCloseListener
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.ScreenName

/**
 * Base fragment that provides presenter and applicationComponent as member.
 */
abstract class BaseFragment2 : Fragment(), BaseView2, OnCloseListener {

    /**
     * The presenter attached in onViewCreated; null before that.
     */
    @JvmField
    var presenter: MvpPresenter? = null
    val attachedPresenter: MvpPresenter? get() = presenter
    val basePresenter: MvpPresenter? get() = presenter

    private var _binding: ViewBinding? = null
    /**
     * Throws IllegalArgumentException before onCreateView and after onDestroyView.
     */
    open val binding: ViewBinding get() = requireNotNull(_binding)
    fun requireBinding(): ViewBinding = binding
    fun viewBinding(): ViewBinding = binding

    /**
     * Throws when the fragment is not attached, because a null activity cannot yield a [B4FApp].
     */
    val applicationComponent: AppComponent
        get() = (activity?.application as B4FApp).serviceContainer
    val component: AppComponent get() = applicationComponent
    fun appComponent(): AppComponent = applicationComponent
    fun requireAppComponent(): AppComponent = applicationComponent

    /** Builds the presenters and whatever else the screen takes from the component. */
    open fun injectDependencies() {}
    open fun initPresenter() {}
    open fun injectPresenter() {}

    /** The screen's presenter; the first hook that returns one is attached. */
    open fun getPresenter(): MvpPresenter? = null
    open fun providePresenter(): MvpPresenter? = null
    open fun createPresenter(): MvpPresenter? = null
    open fun presenter(): MvpPresenter? = null

    /** The screen's binding; the first hook that returns one is shown. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    protected open fun initViews() {}

    /**
     * UNKNOWN, the default, turns off every screen-view tracking path in this class.
     */
    open fun getTrackingScreen(): ScreenName = ScreenName.UNKNOWN

    /**
     * Read by [BaseActivity.onBackPressed]; returning true there stops the back press entirely,
     * not just its tracking.
     */
    open fun shouldSkipTracking(): Boolean = false

    /**
     * Gates tracking only in onResume and setUserVisibleHint; onPageSelected and onHiddenChanged
     * ignore it.
     */
    protected var trackOnResume: Boolean = true

    protected var hasPendingTracking: Boolean = false

    /**
     * Asks the presenter to reload when the thing this listener is registered with closes; does
     * nothing without a presenter.
     */
    override fun onClose() {
        (presenter as BaseView<*>?)?.onRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        initPresenter()
        injectPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding(inflater, container) ?: inflateBinding(inflater, container)
            ?: createViewBinding(inflater, container)

        // When all three binding hooks return null, this throws.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as BaseView<*>?)?.onDestroyPresenter()
    }

    override fun onDestroyView() {
        // Cleared first; from here on [binding] throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        val viewModelProvider = ViewModelProvider(this)
        // The holder class is taken from an instance so that it keeps its type arguments
        val presenterHolder = viewModelProvider[PresenterHolder2<BaseView2, BaseView<BaseView2>>()::class.java]
        // The hooks are asked only when the holder has no presenter yet; e.g. after re-creation,
        // the kept presenter is reattached to the new fragment.
        presenter = presenterHolder.presenter
            ?: (getPresenter() ?: providePresenter() ?: createPresenter() ?: presenter()) as BaseView<BaseView2>?
        val presenter = presenter as BaseView<BaseView2>?
        presenterHolder.presenter = presenter

        // Attaching comes before onViewReady so the presenter has its view when it starts.
        presenter?.attachView(this)
        presenter?.onViewReady()
    }

    /**
     * Called when this fragment's page becomes the selected page of a pager; tracks the screen.
     */
    open fun onPageSelected() {
        // No added or resumed check here; the pager's selection alone triggers tracking.
        val trackingScreen = getTrackingScreen()
        if (trackingScreen !== ScreenName.UNKNOWN) {
            B4FApp.getTracker().trackScreenView(trackingScreen)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only the change to shown is tracked; hiding tracks nothing.
        if (!hidden) {
            val trackingScreen = getTrackingScreen()
            if (trackingScreen !== ScreenName.UNKNOWN) {
                B4FApp.getTracker().trackScreenView(trackingScreen)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (presenter as BaseView<*>?)?.onResumePresenter()

        // With [trackOnResume] false, resuming still forwards to the presenter but tracks nothing.
        if (isAdded && isResumed && trackOnResume) {
            val trackingScreen = getTrackingScreen()
            if (trackingScreen !== ScreenName.UNKNOWN) {
                B4FApp.getTracker().trackScreenView(trackingScreen)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Tracked when the fragment becomes visible to the user, as long as it is added and resumed.
        if (isVisibleToUser && isAdded && isResumed && trackOnResume) {
            val trackingScreen = getTrackingScreen()
            if (trackingScreen !== ScreenName.UNKNOWN) {
                B4FApp.getTracker().trackScreenView(trackingScreen)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (presenter as BaseView<*>?)?.onStartPresenter()
    }

    override fun onStop() {
        super.onStop()
        (presenter as BaseView<*>?)?.onStopPresenter()
    }

    override fun onPause() {
        super.onPause()
        (presenter as BaseView<*>?)?.onPausePresenter()
    }
}
