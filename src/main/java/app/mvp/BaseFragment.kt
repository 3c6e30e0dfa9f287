/*
 * Base dialog fragment for MVP screens. onCreate runs the injection hooks, and onCreateView shows
 * the first binding the hooks return. onViewCreated runs initViews and then fetches or creates the
 * presenter, which is kept in a [PresenterHolder2] view model scoped to this fragment. Only the
 * start, resume and destroy callbacks are forwarded to the presenter, which must implement
 * [BaseView]. On resume, a screen view is tracked when [trackingScreen] is overridden with any
 * value other than UNKNOWN.
 */
package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.ScreenName

/**
 * Base fragment that provides presenter and applicationComponent as member.
 */
abstract class BaseFragment : DialogFragment(), BaseView2 {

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

    /**
     * Throws when the fragment is not attached, because a null activity cannot yield a [B4FApp].
     */
    val applicationComponent: AppComponent
        get() = (activity?.application as B4FApp).serviceContainer
    val component: AppComponent get() = applicationComponent
    fun appComponent(): AppComponent = applicationComponent

    /** Builds the presenters and whatever else the screen takes from the component. */
    open fun injectDependencies() {}
    open fun initPresenter() {}
    open fun injectPresenter() {}

    /** The screen's presenter; the first hook that returns one is attached. */
    open fun getPresenter(): MvpPresenter? = null
    open fun providePresenter(): MvpPresenter? = null
    open fun createPresenter(): MvpPresenter? = null

    /** The screen's binding; the first hook that returns one is shown. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun createView(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    protected open fun initViews() {}

    protected open val trackingScreen: ScreenName
        get() = ScreenName.UNKNOWN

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
            ?: createView(inflater, container)

        // When every binding hook returns null, this throws, since onCreateView must return a
        // view.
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
            ?: (getPresenter() ?: providePresenter() ?: createPresenter()) as BaseView<BaseView2>?
        val presenter = presenter as BaseView<BaseView2>?
        presenterHolder.presenter = presenter

        // Attaching comes before onViewReady so the presenter has its view when it starts.
        presenter?.attachView(this)
        presenter?.onViewReady()
    }

    override fun onResume() {
        super.onResume()
        (presenter as BaseView<*>?)?.onResumePresenter()

        val trackingScreen = trackingScreen

        // Screens left at UNKNOWN are never tracked.
        if (trackingScreen !== ScreenName.UNKNOWN) {
            B4FApp.getTracker().trackScreenView(trackingScreen)
        }
    }

    override fun onStart() {
        super.onStart()
        (presenter as BaseView<*>?)?.onStartPresenter()
    }
}
