package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.AppComponent as ApplicationComponent
import com.zenlebex.core.B4FApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base bottom sheet fragment that provides presenter and applicationComponent as member.
 */

abstract class PresenterHolder<
    VB : ViewBinding,
    V : BaseView2,
    P : BaseView<V>,
    > : BottomSheetDialogFragment(), BaseView2 {

    var presenter: P? = null

    private var _binding: VB? = null
    protected val binding get() = requireNotNull(_binding)

    /**
     * Throws when the fragment is not attached, because a null activity cannot be cast.
     */
    val applicationComponent: ApplicationComponent
        get() = (activity?.application as B4FApp).applicationComponent

    abstract fun createPresenter(): P

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // dialog is null when the fragment is not shown as a dialog; then no show listener is set.
        dialog?.setOnShowListener(BottomSheetShowListener())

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

        // Scoped to the fragment, not its view, so the presenter survives view recreation and
        // configuration changes.
        val viewModelProvider = ViewModelProvider(this)
        // The holder class is taken from an instance so that it keeps its type arguments
        val presenterHolder = viewModelProvider[PresenterHolder2<V, P>()::class.java]
        presenter = presenterHolder.presenter ?: createPresenter()
        presenterHolder.presenter = presenter

        // Unchecked cast: the subclass must implement V.
        presenter?.attachView(this as V)
        presenter?.onViewReady()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResumePresenter()
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStartPresenter()
    }
}
