/*
 * Hosts the newsletter settings screen. It builds its presenter, sets up the toolbar and the
 * option list with 40 density-scaled pixels of spacing (40 raw pixels when no context is
 * attached), and renders what the presenter pushes back. Options arrive in showOptions and go into
 * the adapter. A switch click goes back to the presenter with the toggled option and the types
 * currently flagged selected. injectDependencies must run before providePresenter, because the
 * presenter field is lateinit.
 */
package app.listeners

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup

import app.mvp.BaseFragment
import app.binding.FragmentNewsletterBinding
import app.campaign.benefits.BenefitsDialogFragment
import app.di.AppComponent
import app.remote.NewsletterSubscriptionUseCase
import app.scroll.EmptyStateObserver
import app.scroll.setVisibleIf
import app.scroll.showFragmentDialog
import app.ui.callbacks.LoadingDialog
import app.ui.callbacks.SpacingItemDecoration
import com.zenlebex.R
import com.zenlebex.service.model.newsletter.NewsLetterOption
import com.zenlebex.settings.newsletter.NewsletterPresenter
import com.zenlebex.tracking.ScreenName
import androidx.viewbinding.ViewBinding
import kotlin.math.roundToInt

class NewsletterFragment : BaseFragment(),
    com.zenlebex.settings.newsletter.NewsletterView {

    /**
     * Kept so that showProgress(false) can dismiss the dialog it opened; null when no dialog is
     * showing.
     */
    private var loadingDialog: LoadingDialog? = null
    private lateinit var adapter: NewsletterAdapter
    private lateinit var newsletterPresenter: NewsletterPresenter

    override val trackingScreen = ScreenName.NEWSLETTER

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun injectDependencies() {
        val appComponent = appComponent()
        newsletterPresenter = NewsletterPresenter(
            NewsletterSubscriptionUseCase(appComponent.cartRepository.get()),
            appComponent.trackerSource.get(),
            appComponent.cartRepository.get(),
            appComponent.createUserRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_B4F_BottomDialog)
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentNewsletterBinding.inflate(inflater, group, false)
    }

    override fun providePresenter(): NewsletterPresenter = newsletterPresenter

    override fun resetView() {
        (binding as FragmentNewsletterBinding).toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        (binding as FragmentNewsletterBinding).toolbarLayout.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        (binding as FragmentNewsletterBinding).toolbarLayout.toolbar.title = getString(R.string.settings_newsletter)
        // The callback reads adapter only when a click happens, and by then adapter has been
        // assigned. The subscription list is built from the items' selected flags: options of
        // types A and B with only B selected give [B].
        adapter = NewsletterAdapter { _, option ->
            val presenter = presenter as NewsletterPresenterContract?
            presenter?.onOptionChanged(
                option,
                adapter.items.filter { it.selected }.map { it.type }.toList()
            )
        }
        (binding as FragmentNewsletterBinding).recyclerView.adapter = adapter
        (binding as FragmentNewsletterBinding).recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context?.let {
                    (it.resources.displayMetrics.density * 40).roundToInt()
                } ?: 40,
                0
            )
        )
        // updateVisibility is called once, right after registering, so the status view reflects
        // the adapter before the first change notification arrives.
        val emptyStateObserver = EmptyStateObserver((binding as FragmentNewsletterBinding).statusView, adapter)
        adapter.registerAdapterDataObserver(emptyStateObserver)
        emptyStateObserver.updateVisibility()
    }

    override fun setState(isLoading: Boolean, isEmpty: Boolean, hasError: Boolean) {
        (binding as FragmentNewsletterBinding).statusView.setVisibleIf(isEmpty or isLoading or hasError)

        // The status view is visible when any flag is true. Loading and error are checked
        // separately, so one call can apply both, with the error view set last.
        if (isLoading) {
            (binding as FragmentNewsletterBinding).statusView.showLoading()
        }
        // Retry goes to the presenter through a null-safe call, so a tap does nothing if the
        // presenter is null.
        if (hasError) {
            (binding as FragmentNewsletterBinding).statusView.showError(
                description = R.string.error_general_message,
                onRetry = { (presenter as NewsletterPresenterContract?)?.onRetryRequested() })
        }
    }

    override fun showOptions(options: List<NewsLetterOption>) {
        adapter.setItems(options)
    }

    fun showBenefitsDialog() {
        BenefitsDialogFragment.newInstance("Newsletter").show(childFragmentManager, "BenefitsDialog")
    }

    override fun showProgress(loading: Boolean) {
        if (loading) {
            // Without an attached context, no dialog is created and loadingDialog keeps its
            // previous value.
            val context = context ?: return
            LoadingDialog(context, R.string.loading).also { loadingDialog = it }.show()
        } else {
            // Dismisses the dialog and forgets it, so a second false call does nothing.
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun showUpdateError() {
        showFragmentDialog(this)
    }

    override fun showError() {
        // Differs from showUpdateError only in passing positiveButtonRes.
        showFragmentDialog(this, positiveButtonRes = R.string.ok)
    }
}
