/*
 * Hosts the local basket screen. It builds a LocalBasketPresenter from the app component and, as
 * that presenter's LocalBasketView, takes calls to rebuild the list, show entries, show loading,
 * empty or error state, refresh one row and toggle checkout. reloadBasket must run before
 * showEntries or setItemCount, because both use the lateinit adapter that it creates. Adapter
 * callbacks go to attachedPresenter cast to BasketView, so user actions reach a presenter only
 * while one is attached. The bottom welcome sheet is expanded with a zero peek height when the
 * view is created.
 */
package app.basket5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basket2.LocalBasketEntry
import app.binding.FragmentLocalBasketBinding
import app.glide.ImageLoader
import app.mvp.BaseFragment2
import app.mvp.BaseView
import onboarding.welcome.HorizontalWelcomeFragment
import app.scroll.addChildFragment
import app.scroll.setInvisibleOrVisible
import app.scroll.setVisibleOrGone
import app.ui.callbacks.SpacingItemDecoration
import com.zenlebex.R
import app.di.AppComponent
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.Product
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.components.basket.local.LocalBasketPresenter
import com.zenlebex.ui.components.basket.local.LocalBasketView
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

class BasketFragment : BaseFragment2(), LocalBasketView {
    lateinit var localBasketPresenter: LocalBasketPresenter
    lateinit var imageLoader: ImageLoader
    lateinit var footnotesHolder: FootnotesHolder
    lateinit var adapter: BasketAdapter
    override val binding get() = super.binding as FragmentLocalBasketBinding

    override fun getTrackingScreen(): ScreenName = ScreenName.BASKET

    override fun getPresenter(): BaseView<*> = localBasketPresenter

    /**
     * Presenter, image loader and footnotes all come from the app component; the cast fails if
     * component is not an AppComponent.
     */
    override fun injectDependencies() {
        val component = component as AppComponent
        localBasketPresenter = LocalBasketPresenter(component.createStorage(), component.trackerSource.get(), component.createOrderRepository(), component.legalStore.get())
        imageLoader = component.presenterFactory.get()
        footnotesHolder = component.footnotesHolder.get()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?) = FragmentLocalBasketBinding.inflate(layoutInflater, parent, false)

    override fun reloadBasket() {
        val resources = requireContext().getResources()

        val setting = resources.getString(R.string.footer_legal_text)
        // A null attachedPresenter makes each callback do nothing; the adapter's Int, which
        // ProductClickHandler fills with a row position, is passed on as tempQuantity.
        adapter = BasketAdapter(childFragmentManager,
                imageLoader.fromFragment(this),
                footnotesHolder.getFootNotesText("1", setting),
                { basketEntry -> (attachedPresenter as BasketView?)?.onItemClick(basketEntry) },
                { basketEntry, tempQuantity -> (attachedPresenter as BasketView?)?.onQuantityChanged(tempQuantity, basketEntry) },
                { basketEntry -> (attachedPresenter as BasketView?)?.onDeleteItem(basketEntry) })
        binding.recyclerView.adapter = adapter
        // Converts 16 units using display density: density 2 gives 2 * 16 = 32 px.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration((resources.getDisplayMetrics().density * 16).roundToInt(), 0))

        // The result is not kept; from throws IllegalArgumentException when llBottomWelcome has no
        // BottomSheetBehavior in CoordinatorLayout params.
        BottomSheetBehavior.from(binding.llBottomWelcome)

        addChildFragment(
                this,
                HorizontalWelcomeFragment.HorizontalWelcomeFragmentFactory.newInstance("Basket", false),
                R.id.welcomeContainer,
                "")
    }

    /**
     * Takes an adapter position that includes the header, so entry index i is row i + 1.
     */
    override fun setItemCount(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun showEntries(entries: List<LocalBasketEntry>) {
        binding.stateLayout.statusView.hideStatusLayout()
        binding.recyclerView.setVisibleOrGone(true)

        // An empty list makes getItemCount 0, so the list then shows no header or footer either.
        adapter.setItems(entries)
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Each true flag makes its own statusView call, in the order loading, empty, error; the list
     * is hidden and checkout disabled whatever the flags are.
     */
    override fun showState(loading: Boolean, empty: Boolean, error: Boolean) {
        binding.recyclerView.setVisibleOrGone(false)
        setCheckoutEnabled(false)

        if (loading) {
            binding.stateLayout.statusView.showLoading()
        }
        if (empty) {
            binding.stateLayout.statusView.setContent(
                    R.string.basket_empty_title,
                    R.string.basket_empty_subtitle
            )
        }
        if (error) {
            binding.stateLayout.statusView.showError {

            }
        }
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        with(binding.llBottomWelcome) { setInvisibleOrVisible(enabled) }
    }

    override fun addProduct(product: Product) {
        ProductDetailsActivity.start(requireContext(), product, "", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetBhvior = BottomSheetBehavior.from(binding.llBottomWelcome)
        // A peek height of 0 means the collapsed state shows none of the sheet, so only the
        // expanded state shows it.
        bottomSheetBhvior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBhvior.peekHeight = 0

    }

}
