package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent as ApplicationComponent
import app.ui.callbacks.OnCloseListener
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.ScreenName

/**
 * Base fragment that provides presenter and applicationComponent as member.
 */
abstract class BaseFragment2<
    VB : ViewBinding,
    V : BaseView2,
    P : BaseView<V>,
    > : Fragment(), BaseView2, OnCloseListener {

    var presenter: P? = null

    private var _binding: VB? = null
    protected val binding get() = requireNotNull(_binding)

    val applicationComponent: ApplicationComponent
        get() = (activity?.application as B4FApp).applicationComponent

    abstract fun createPresenter(): P

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initViews()

    protected open val trackingScreen: ScreenName
        get() = ScreenName.UNKNOWN

    /**
     * Read by BaseActivity.onBackPressed; returning true stops the activity from handling Back.
     */
    open fun shouldSkipTracking(): Boolean = false

    /**
     * Set to false to stop screen views on resume and on visibility-hint changes; showing the
     * fragment after it was hidden is tracked either way.
     */
    protected var trackOnResume: Boolean = true

    protected var hasPendingTracking: Boolean = false

    /**
     * Closing a child screen makes the presenter reload its data.
     */
    override fun onClose() {
        presenter?.onRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding(inflater, container)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroyPresenter()
    }

    /**
     * Binding is cleared in onDestroyView because the view can be recreated while the fragment and
     * its presenter live on.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Scoped to the fragment, so the presenter survives view recreation and configuration
        // changes.
        val viewModelProvider = ViewModelProvider(this)
        // The holder class is taken from an instance so that it keeps its type arguments
        val presenterHolder = viewModelProvider[PresenterHolder2<V, P>()::class.java]
        presenter = presenterHolder.presenter ?: createPresenter()
        presenterHolder.presenter = presenter

        // Unchecked cast: the subclass must implement V.
        presenter?.attachView(this as V)
        presenter?.onViewReady()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only tracked when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            val trackingScreen = trackingScreen
            if (trackingScreen !== ScreenName.UNKNOWN) {
                B4FApp.getTracker().trackScreenView(trackingScreen)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResumePresenter()

        // The same screen can be tracked both here and in setUserVisibleHint when the hint changes
        // while resumed.
        if (isAdded && isResumed && trackOnResume) {
            val trackingScreen = trackingScreen
            if (trackingScreen !== ScreenName.UNKNOWN) {
                B4FApp.getTracker().trackScreenView(trackingScreen)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Tracked whatever the new hint value is, as long as the fragment is added and resumed.
        if (isAdded && isResumed && trackOnResume) {
            val trackingScreen = trackingScreen
            if (trackingScreen !== ScreenName.UNKNOWN) {
                B4FApp.getTracker().trackScreenView(trackingScreen)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStartPresenter()
    }

    override fun onStop() {
        super.onStop()
        presenter?.onStopPresenter()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPausePresenter()
    }
}
