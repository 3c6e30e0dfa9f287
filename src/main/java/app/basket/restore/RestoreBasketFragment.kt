/*
 * Displays the restore basket list and answers the presenter's callbacks by switching between the
 * list and a status view that shows loading, empty or error content. The adapter holds the shared
 * selection state: a checked-position map and an editMode flag. toggleItemSelection,
 * finishEditMode and getSelectedCount read or change that map, and onRestoreClicked and
 * finishEditMode turn editMode on and off. initViews reads imageLoader and restoreBasketPresenter,
 * so injectDependencies must run before it. Calls that change itemCount or editMode invalidate the
 * options menu, so onCreateOptionsMenu checks again whether menuEdit should be shown.
 */
package app.basket.restore

import android.os.Handler
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView
import app.account.MoreMenuClickListener
import app.basket.add.AddToBasketFragment
import app.basket2.LocalBasketEntry
import app.basket3.ProductBasketPresenter
import app.binding.RestoreBasketBinding
import app.binding.StatusBinding
import app.di.AppComponent
import app.setup.ConfigProvider as RemoteConfigFactory
import app.error.ApiErrorHandler
import app.glide.ImageLoader
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.search.suggestions.SearchViewModel
import app.sheets.LocalBasketLimitDialog
import com.zenlebex.R
import com.zenlebex.service.model.Product
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.basket.restore.RestoreBasketPresenter
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton

class RestoreBasketFragment : BaseFragment2(), RestoreBasketPresenter2 {

    /**
     * The cast only works because inflateBinding below returns a RestoreBasketBinding.
     */
    override val binding get() = super.binding as RestoreBasketBinding

    /**
     * appComponent() is called again on every access; the result is not stored.
     */
    private val appComponent: AppComponent get() = appComponent()

    /**
     * Forwards to the shared dialog helper with this fragment as host; message defaults to empty
     * and messageRes to the general error text.
     */
    private fun showFragmentDialog(
        titleRes: Int,
        message: String = "",
        messageRes: Int = R.string.error_general_message,
        positiveButtonRes: Int
    ) = app.scroll.showFragmentDialog(this, titleRes, message, messageRes, positiveButtonRes = positiveButtonRes)

    /**
     * Set in injectDependencies; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var restoreBasketPresenter: RestoreBasketPresenter
    lateinit var imageLoader: ImageLoader
    /**
     * Assigned in initViews; every callback that touches the adapter needs initViews to have run
     * first.
     */
    lateinit var adapter: RestoreBasketAdapter
    /**
     * Kept so toggleItemSelection can retitle the action mode and finishEditMode can close it;
     * null until onRestoreClicked starts one or if there is no activity.
     */
    var actionMode: ActionMode? = null

    /**
     * An unchecked position is deleted rather than stored as false, so size() counts only the
     * checked entries. For example, toggling position 2 from unchecked stores 2 → true and size
     * becomes 1; toggling it again deletes it and size returns to 0.
     */
    override fun toggleItemSelection(position: Int) {
        adapter.checkedItems.let {
            val isChecked = !it[position]
            if (isChecked) it.put(position, isChecked) else it.delete(position)
            adapter.notifyDataSetChanged()
        }

        // With zero checked entries the title is the plain prompt; otherwise it is the count
        // string filled with size(), for example 3.
        val strTitle = if (adapter.checkedItems.size() == 0) {
            getString(R.string.action_mode_select_items)
        } else {
            getString(R.string.action_mode_select_items_count, adapter.checkedItems.size())
        }
        actionMode?.title = strTitle
    }

    /**
     * The bottom bar and the article count are never shown at the same time.
     */
    override fun setSelectionMode(isSelectionMode: Boolean) {
        binding.editModeBottomBar.setVisibleIf(isSelectionMode)
        binding.articlesCount.setVisibleIf(!isSelectionMode)
    }

    override fun onBasketUpdated(basketHelper: ProductBasketPresenter) {
        appComponent.inject(basketHelper)
    }

    /**
     * The status view is hidden and the items are handed to the adapter; whether the list stays
     * visible is decided at the second visibility call.
     */
    override fun onItemsLoaded(items: List<LocalBasketEntry>) {
        binding.restoreBasketList.setVisibleOrGone(true)
        binding.stateLayout.statusView.setVisibleIf(false)

        val entries = items
        adapter.setItems(entries)
        adapter.notifyDataSetChanged()

        // An empty list is set to gone even though it was made visible above.
        binding.restoreBasketList.setVisibleOrGone(adapter.itemCount > 0)
        // Rebuilds the menu so menuEdit reflects the new itemCount.
        activity?.invalidateOptionsMenu()
    }

    override fun onMoveToBasket(selectedItemsCount: Int) {
        val movedItems = resources.getString(R.string.restore_basket_article_count, selectedItemsCount)
        binding.articlesCount.text = movedItems
    }

    /**
     * Empty messages are dropped, and no dialog is shown when the fragment is detached or its
     * activity is finishing.
     */
    override fun showWarning(message: String) {
        if (message.isNotEmpty()) {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                showFragmentDialog(
                        titleRes = R.string.warning_title,
                        message = message,
                        positiveButtonRes = R.string.ok
                )
            }
        }
    }

    /**
     * Each call opens a new add-to-basket dialog and passes the query as its localTag.
     */
    override fun onSearchQueryChanged(query: String) {
        AddToBasketFragment.Factory.create(
                localTag = query,
                trackingEventName = "add-to-basket pop up",
                attentionImageRes = R.drawable.ic_add_to_basket
        ).show(childFragmentManager, "AddToBasketFragment")
    }

    /**
     * Errors go to ApiErrorHandler, which receives the current activity and may receive null.
     */
    override fun onError(error: Throwable) = ApiErrorHandler(activity).accept(error)

    override fun getTrackingScreen(): ScreenName = ScreenName.RESTORE_BASKET
    /**
     * Edit mode uses the labels for acting on the selected entries; onExitEditMode restores the
     * "all" labels.
     */
    override fun onEnterEditMode() {
        binding.removeFromBasket.setText(R.string.restore_clear)
        binding.moveToBasketButton.setText(R.string.move_to_basket)
    }

    /**
     * Replaces the list with a loading indicator.
     */
    override fun onEditModeToggled() {
        binding.restoreBasketList.setVisibleIf(false)
        binding.stateLayout.statusView.setVisibleIf(true)
        binding.stateLayout.statusView
                .showLoading()
    }

    /**
     * Shows the empty-state title with the general message and updates the options menu.
     */
    override fun onRefresh() {
        binding.restoreBasketList.setVisibleIf(false)
        binding.stateLayout.statusView.setVisibleIf(true)
        binding.stateLayout.statusView
                .setContent(R.string.restore_basket_empty_title, R.string.error_general_message)
        activity?.invalidateOptionsMenu()
    }

    // Binds the inflated layout by hand, failing with the id of the first missing child view.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RestoreBasketBinding {
        // The view is inflated without attaching it to the container, as binding inflation
        // requires.
        val view = inflater.inflate(R.layout.fragment_restore_basket, container, false)
        // missingId is updated before each lookup, so when a lookup returns null it holds that
        // view's id. For example, if editModeBottomBar is missing, the exception names
        // editModeBottomBar.
        var missingId = R.id.articleCountLayout
        val articleCountLayout = ViewBindings.findChildViewById<View>(view, R.id.articleCountLayout) as RelativeLayout?
        if (articleCountLayout != null) {
            missingId = R.id.articlesCount
            val articlesCount = ViewBindings.findChildViewById<View>(view, R.id.articlesCount) as TextView?
            if (articlesCount != null) {
                missingId = R.id.editModeBottomBar
                val editModeBottomBar = ViewBindings.findChildViewById<View>(view, R.id.editModeBottomBar) as RelativeLayout?
                if (editModeBottomBar != null) {
                    missingId = R.id.moveToBasketButton
                    val moveToBasketButton = ViewBindings.findChildViewById<View>(view, R.id.moveToBasketButton) as MaterialButton?
                    if (moveToBasketButton != null) {
                        missingId = R.id.removeFromBasket
                        val removeFromBasket = ViewBindings.findChildViewById<View>(view, R.id.removeFromBasket) as MaterialButton?
                        if (removeFromBasket != null) {
                            missingId = R.id.restoreBasketList
                            val restoreBasketList = ViewBindings.findChildViewById<View>(view, R.id.restoreBasketList) as RecyclerView?
                            if (restoreBasketList != null) {
                                missingId = R.id.stateLayout
                                val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                                if (stateLayout != null) {
                                    // The state layout gets its own StatusBinding, which provides
                                    // the statusView used by the state callbacks.
                                    val statusBinding = StatusBinding.bind(stateLayout)
                                    // The root must be a CoordinatorLayout, otherwise the cast
                                    // throws.
                                    return RestoreBasketBinding(
                                            view as CoordinatorLayout,
                                            articleCountLayout,
                                            articlesCount,
                                            editModeBottomBar,
                                            moveToBasketButton,
                                            removeFromBasket,
                                            restoreBasketList,
                                            statusBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The base class sees restoreBasketPresenter as its presenter.
     */
    override fun getPresenter(): BaseView = restoreBasketPresenter

    /**
     * Builds the presenter from the component's factories; createStorage() is called twice, once
     * for the presenter and once for its SearchViewModel.
     */
    override fun injectDependencies() {
        appComponent.apply {
            restoreBasketPresenter = RestoreBasketPresenter(
                    storage = createStorage(),
                    cartRepository = cartRepository.get(),
                    config = RemoteConfigFactory.create(appModule),
                    userPrefs = createUserPrefs(),
                    orderRepository = createOrderRepository(),
                    trackerSource = trackerSource.get(),
                    networkHelper = createNetworkHelper(),
                    searchViewModel = SearchViewModel(createStorage())
            )

            // The qualified this is needed because inside apply the receiver is the component.
            this@RestoreBasketFragment.imageLoader = presenterFactory.get()
        }
    }

    override fun setMoveButtonVisible(visible: Boolean) {
        binding.articleCountLayout.setVisibleIf(visible)
    }

    /**
     * Opens product details with empty strings for the two trailing arguments.
     */
    override fun onProductSelected(product: Product) {
        ProductDetailsActivity.Launcher.start(requireContext(), product, "", "")
    }

    /**
     * Creates the adapter and connects its row callbacks to the nullable presenter, so the
     * callbacks do nothing while no presenter is set.
     */
    override fun initViews() {
        setHasOptionsMenu(true)

        adapter = RestoreBasketAdapter(
                imageLoader = imageLoader.fromFragment(this),
                onMoveToBasketClick = { position, entry -> presenter?.updateItem(position, entry) },
                onCheckedChange = { position, entry -> presenter?.notifyItemChangedAt(position, entry) },
                onProductClick = { _, entry -> presenter?.showItemAdded(entry) }
        )

        binding.restoreBasketList.adapter = adapter
        binding.removeFromBasket.setOnClickListener(MoreMenuClickListener(this, 4))
        // Passes the currently checked entries straight to restoreBasketPresenter.
        binding.moveToBasketButton.setOnClickListener { restoreBasketPresenter.showRemovedItems(adapter.getCheckedItems()) }

        BottomSheetBehavior.from(binding.articleCountLayout)

        // The host activity must be a BasketActivity, otherwise the cast throws.
        restoreBasketPresenter.setSelectedItems((activity as BasketActivity).listeners)
    }

    override fun getSelectedCount(): Int {
        return adapter.checkedItems.size()
    }

    /**
     * Only shows a warning dialog; the checked-position map is not changed.
     */
    override fun selectAll() {
        showFragmentDialog(
                titleRes = R.string.warning_title,
                messageRes = R.string.restore_basket_all_in_the_cart,
                positiveButtonRes = R.string.ok
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_restore_basket, menu)
        // menuEdit is visible only when the list has items and edit mode is off. For example,
        // itemCount 0 or editMode true hides it.
        menu.findItem(R.id.menuEdit)?.isVisible = adapter.itemCount != 0 && !adapter.editMode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuEdit -> {
                presenter?.showEmptyState()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Swaps the list for the empty-state subtitle and updates the menu.
     */
    override fun onCheckAll() {
        binding.restoreBasketList.setVisibleIf(false)
        binding.stateLayout.statusView.setVisibleIf(true)
        binding.stateLayout.statusView.setContent(
            subTitle = R.string.restore_basket_empty_subtitle
        )

        activity?.invalidateOptionsMenu()
    }

    /**
     * Starts an action mode whose callback receives the presenter, turns on editMode, redraws the
     * rows and hides menuEdit through a menu rebuild.
     */
    override fun onRestoreClicked() {
        actionMode = activity?.startActionMode(ActionModeCallback(requireContext(), presenter as RestoreBasketView?))

        adapter.editMode = true
        adapter.notifyDataSetChanged()
        activity?.invalidateOptionsMenu()
    }

    override fun showLocalBasketLimitDialog() {
        val fragmentManager = childFragmentManager
        LocalBasketLimitDialog()
            .apply {
                loginLocation = "Noch verf\u00fcgbar Tab"
            }
            .show(fragmentManager, "local-basket")
    }

    override fun onExitEditMode() {
        binding.removeFromBasket.setText(R.string.restore_all_clear)
        binding.moveToBasketButton.setText(R.string.move_all_to_basket)
    }

    /**
     * Closes the action mode, clears every check, leaves edit mode and redraws the rows, so
     * menuEdit can appear again.
     */
    override fun finishEditMode() {
        actionMode?.finish()
        adapter.checkedItems.clear()
        adapter.notifyDataSetChanged()

        adapter.editMode = false
        adapter.notifyDataSetChanged()
        activity?.invalidateOptionsMenu()
    }

    override fun removeItem(index: Int) {
        adapter.removeItem(index)
    }

    /**
     * The visibility flag is delivered through DeliverResultRunnable 300 ms later on a Handler.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Handler().postDelayed(DeliverResultRunnable(this, isVisibleToUser), 300)
    }

    companion object {
        /**
         * Constant zero position kept in the companion object.
         */
        const val initialPosition = 0
    }
}
