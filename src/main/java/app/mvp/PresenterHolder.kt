package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import com.zenlebex.core.B4FApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base bottom sheet fragment that provides presenter and applicationComponent as member.
 */

abstract class PresenterHolder : BottomSheetDialogFragment(), BaseView2 {

    /**
     * The presenter attached in onViewCreated; null before that.
     */
    @JvmField
    var presenter: MvpPresenter? = null
    val attachedPresenter: MvpPresenter? get() = presenter
    val basePresenter: MvpPresenter? get() = presenter

    private var _binding: ViewBinding? = null
    open val binding: ViewBinding get() = requireNotNull(_binding)
    fun requireBinding(): ViewBinding = binding

    /**
     * Throws when the fragment is not attached, because a null activity cannot be cast.
     */
    val applicationComponent: AppComponent
        get() = (activity?.application as B4FApp).serviceContainer
    val component: AppComponent get() = applicationComponent
    val injector: AppComponent get() = applicationComponent
    fun appComponent(): AppComponent = applicationComponent

    /** Builds the presenters and whatever else the screen takes from the component. */
    open fun injectDependencies() {}
    open fun initPresenter() {}

    /** The screen's presenter; the first hook that returns one is attached. */
    open fun getPresenter(): MvpPresenter? = null
    open fun providePresenter(): MvpPresenter? = null
    open fun createPresenter(): MvpPresenter? = null

    /** The screen's binding; the first hook that returns one is shown. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    protected open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        initPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // dialog is null when the fragment is not shown as a dialog; then no show listener is set.
        dialog?.setOnShowListener(BottomSheetShowListener())

        _binding = createBinding(inflater, container) ?: inflateBinding(inflater, container)
            ?: onCreateBinding(inflater, container)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as BaseView<*>?)?.onDestroyPresenter()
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

        // Scoped to the fragment, not its view, so the presenter survives view recreation and
        // configuration changes.
        val viewModelProvider = ViewModelProvider(this)
        // The holder class is taken from an instance so that it keeps its type arguments
        val presenterHolder = viewModelProvider[PresenterHolder2<BaseView2, BaseView<BaseView2>>()::class.java]
        presenter = presenterHolder.presenter
            ?: (getPresenter() ?: providePresenter() ?: createPresenter()) as BaseView<BaseView2>?
        val presenter = presenter as BaseView<BaseView2>?
        presenterHolder.presenter = presenter

        // Unchecked cast: the subclass must implement V.
        presenter?.attachView(this)
        presenter?.onViewReady()
    }

    override fun onResume() {
        super.onResume()
        (presenter as BaseView<*>?)?.onResumePresenter()
    }

    override fun onStart() {
        super.onStart()
        (presenter as BaseView<*>?)?.onStartPresenter()
    }
}
