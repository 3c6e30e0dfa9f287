/*
 * Product details screen: it binds its views by hand, builds a ProductDetailsPresenter and draws
 * whatever the presenter pushes through the ProductDetailsView methods. initViews and
 * showProductFromIntent read the lateinit presenter, so injectDependencies must have run before
 * them. onPostCreate reads the launch intent and hands the product to the presenter. Variant and
 * quantity choices open as dialogs aimed at the headless RequestFragment, and their results go
 * back to the presenter as request and result codes. The reservation sheet opens with the title
 * stored by the last basket popup. Launcher and the companion's start put the extras this screen
 * reads into the intent.
 */
package com.zenlebex.ui.components.product.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.basket.reservation.BasketReservationDialog
import app.basket3.ProductBasketPresenter
import app.basket3.ProductDetailsScrollListener
import app.binding.MultiViewLayoutBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.favorites2.FavoriteButtonView
import app.mvp.BaseActivity
import app.productdetails.ProductDetailsContract
import app.productdetails.RecommendedProductAdapter
import app.remote.AdBannersLoader
import app.scroll.setVisibleIf
import app.scroll.showDialogWithDefaults
import app.scroll.showSnackbar
import app.sheets.LocalBasketLimitDialog
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlebex.R
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.common.widgets.ExpandableWebView
import com.zenlebex.ui.components.favorites.button.FavoriteView
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.widget.B4FTextView
import org.parceler.Parcels
import androidx.viewpager.widget.PagerAdapter
import app.basket3.loadPlaceholderImage
import com.zenlebex.ui.components.product.details.images.ProductImagesActivity
import productgallery.ProductIntentInitializer
import quantityselector.QuantitySelectorDialog
import variantselector.VariantSelectorFragment
import java.util.ArrayList

/**
 * Product details screen. The product comes in under "product" (Parcels), with the product set
 * under "productSetId" and a preselected size under "defaultSize".
 */
class ProductDetailsActivity :
    BaseActivity(),
    ProductDetailsView,
    ProductBasketPresenter.BasketCallback,
    FavoriteButtonView {

    /**
     * Assigned in injectDependencies. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productDetailsPresenter: ProductDetailsPresenter
    /**
     * Found by tag or added in initViews, and the target of both selector dialogs.
     */
    private lateinit var requestFragment: RequestFragment
    /**
     * Built in initViews. showProducts fills it and showNoProducts reads its items.
     */
    private lateinit var recommendedAdapter: RecommendedProductAdapter
    /** The reservation sheet's title, as the shop configuration gives it with the basket popup. */
    private var basketPopupTitle = ""

    /**
     * This cast holds only because createBinding returns a MultiViewLayoutBinding.
     */
    private val views get() = binding as MultiViewLayoutBinding

    /**
     * The coordinator root that snackbars, the keyboard token and resetting the screen go through.
     */
    override val rootView: ViewGroup get() = views.rootLayout

    override fun getPresenter(): ProductDetailsContract = productDetailsPresenter

    /**
     * The app component supplies storage, prefs, tracking, network and favorites. The presenter
     * and the ad banner loader share the single Remote Config instance.
     */
    override fun injectDependencies() {
        val component = appComponent()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        productDetailsPresenter = ProductDetailsPresenter(
            component.createStorage(),
            component.createUserPrefs(),
            AdBannersLoader(remoteConfig, component.gson.get()),
            component.trackerSource.get(),
            component.createNetworkHelper(),
            remoteConfig,
            component.favoritesSession.get()
        )
        // Field-injects the basket helper reached through the presenter, so this must come after
        // the presenter is built.
        component.inject(productDetailsPresenter.basket)
    }

    override fun createBinding(): MultiViewLayoutBinding {
        // Inflated with no parent, so the root's layout params come from setContentView rather
        // than from a container.
        val view = layoutInflater.inflate(R.layout.activity_product_details, null, false)
        // Each required id is looked up in the inflated tree. A missing one throws a
        // NullPointerException naming the resource, so a layout change fails at creation instead
        // of later.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Looked up once and passed as both arguments of ToolbarBinding.
        val toolbar = find<MaterialToolbar>(R.id.toolbarLayout)
        // The arguments are positional and must keep the constructor's order. The root cast fails
        // if the layout's root stops being a CoordinatorLayout.
        return MultiViewLayoutBinding(
            view as CoordinatorLayout,
            find<MaterialButton>(R.id.actionButton),
            find<ProgressBar>(R.id.loadingBar),
            find<TextView>(R.id.titleText),
            find<TextView>(R.id.subtitleText),
            find<MaterialCardView>(R.id.cardView),
            find<TextView>(R.id.priceText),
            find<TextView>(R.id.originalPriceText),
            find<TextView>(R.id.discountText),
            find<TextView>(R.id.sizeText),
            find<TextView>(R.id.brandText),
            find<TextView>(R.id.stockText),
            find<RelativeLayout>(R.id.headerLayout),
            find<TextView>(R.id.counterText),
            find<RecyclerView>(R.id.itemsList),
            find<TextView>(R.id.emptyText),
            find<FavoriteView>(R.id.favoriteView),
            find<TextView>(R.id.shippingText),
            find<TextView>(R.id.deliveryText),
            find<ExpandableWebView>(R.id.descriptionWebView),
            find<LinearLayout>(R.id.contentLayout),
            find<CoordinatorLayout>(R.id.secondaryRootLayout),
            find<TextView>(R.id.infoText),
            find<TextView>(R.id.noticeText),
            find<ViewPager>(R.id.pager),
            find<TabLayout>(R.id.tabs),
            find<RelativeLayout>(R.id.footerLayout),
            find<ConstraintLayout>(R.id.constraintLayout),
            find<ImageView>(R.id.logoImage),
            find<LinearLayout>(R.id.actionsLayout),
            find<FrameLayout>(R.id.frameLayout),
            find<ImageView>(R.id.iconImage),
            find<ConstraintLayout>(R.id.secondaryConstraintLayout),
            find<FloatingActionButton>(R.id.fab),
            find<ProgressBar>(R.id.secondaryLoadingBar),
            find<B4FTextView>(R.id.brandedLabel),
            find<TextView>(R.id.captionText),
            find<B4FTextView>(R.id.brandedValueText),
            find<TextView>(R.id.valueText),
            find<NestedScrollView>(R.id.scrollView),
            find<ImageButton>(R.id.closeButton),
            find<TextView>(R.id.footerTextOne),
            find<TextView>(R.id.footerTextTwo),
            find<TextView>(R.id.footerTextThree),
            find<TextView>(R.id.footerTextFour),
            find<TextView>(R.id.footerTextFive),
            ToolbarBinding(toolbar, toolbar),
            find<TextView>(R.id.footerTextSix)
        )
    }

    override fun onContentReady() {
        // Hands the bound toolbar to the base class's toolbar property.
        toolbar = views.sectionBinding.toolbar
    }

    override fun hasBackButton(): Boolean = true

    override fun initViews() {
        // Selector results come back through this headless fragment, which hands them on to the
        // presenter.
        requestFragment = supportFragmentManager.findFragmentByTag("RequestFragment") as RequestFragment?
            ?: RequestFragment().also {
                // commitNow adds the fragment at once, so it is attached before any selector
                // dialog targets it. The lookup by tag reuses the instance the fragment manager
                // restores after recreation.
                supportFragmentManager.beginTransaction().add(placeholderId, it, "RequestFragment").commitNow()
            }
        // Set again on every initViews, because the field is not restored with the fragment.
        requestFragment.presenter = productDetailsPresenter

        // Its last callback passes the tapped index to selectVariant. The other callback does
        // nothing.
        recommendedAdapter = RecommendedProductAdapter(
            appComponent().imageLoader.get().fromContext(this),
            this,
            "brand on product detail",
            false,
            {},
            { _, index, _ -> productDetailsPresenter.selectVariant(index) }
        )
        views.itemsList.adapter = recommendedAdapter
        // Pages in further brand products as the list scrolls.
        views.itemsList.addOnScrollListener(ScrollListener(this))
        // The action button and the fab switch the wishlist off and on through the presenter.
        views.actionButton.setOnClickListener { productDetailsPresenter.setWishlistVisible(false) }
        views.fab.setOnClickListener { productDetailsPresenter.setWishlistVisible(true) }
        views.sizeText.setOnClickListener { productDetailsPresenter.showRetryButton() }
        views.counterText.setOnClickListener { productDetailsPresenter.hideContent() }
        // A tap on the empty text reads the intent again and reloads the same product.
        views.emptyText.setOnClickListener { showProductFromIntent() }
        views.iconImage.setOnClickListener { productDetailsPresenter.showEmptyState() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate and onStart, so the presenter and the bound views exist
        // by the time the intent's product is shown.
        showProductFromIntent()
    }

    private fun showProductFromIntent() {
        // Expects the Parcels-wrapped product that LaunchExtrasConfigurator puts under "product".
        val product: Product = Parcels.unwrap(intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT))
        views.favoriteView.setProduct(product, this)
        // A missing set id or default size becomes an empty string.
        productDetailsPresenter.showProduct(
            product,
            intent.getStringExtra(EXTRA_PRODUCT_SET_ID).orEmpty(),
            intent.getStringExtra(EXTRA_DEFAULT_SIZE).orEmpty()
        )
        // The basket helper takes this presenter as its view before the details arrive.
        productDetailsPresenter.showProductDetails()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, so coming back from the gallery or a chooser counts
        // again.
        productDetailsPresenter.trackScreenView()
    }

    override fun onDestroy() {
        // Called before the base teardown, while the presenter and the views are still in place.
        productDetailsPresenter.onBasketDismissed()
        super.onDestroy()
    }

    override fun attach(basketPresenter: ProductBasketPresenter) {
        // Takes the title stored by the last showBasketPopup; before any popup it is empty.
        BasketReservationDialog().also { it.basketHelper = basketPresenter; it.title = basketPopupTitle }
            .show(supportFragmentManager, "BasketReservationDialog")
    }

    override fun showImages(urls: List<ImageUrl>) {
        // One loader serves every page built by the adapter below.
        val loader = appComponent().imageLoader.get().fromContext(this)
        // One image a page; a tap opens the full-screen gallery at that image.
        views.pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size
            // Identity works because instantiateItem returns the ImageView itself as the page's
            // key.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
            override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).also {
                // Each page loads the normal-size variant of its URL with a placeholder.
                loadPlaceholderImage(loader, urls[position].forType(ImageUrl.TYPE_NORMAL), it)
                // The gallery intent gets ProductIntentInitializer with this page's position and
                // the full URL list.
                it.setOnClickListener { startActivity(Intent(this@ProductDetailsActivity, ProductImagesActivity::class.java).also(ProductIntentInitializer(position, urls))) }
                container.addView(it)
            }
        }
        // The tab dots follow the pager's pages, one per image URL.
        views.tabs.setupWithViewPager(views.pager)
    }

    override fun showRetailPrice(price: SpannableStringBuilder, visible: Boolean) {
        views.originalPriceText.text = price
        views.originalPriceText.setVisibleIf(visible)
    }

    override fun showPriceNotice(text: String, visible: Boolean) {
        views.priceText.text = text
        views.priceText.setVisibleIf(visible)
    }

    override fun showAvailability(text: String, visible: Boolean) {
        views.stockText.text = text
        views.stockText.setVisibleIf(visible)
    }

    override fun showTitle(title: String?) {
        views.shippingText.text = title
    }

    override fun showSubtitle(size: String, itemNumber: String) {
        views.brandText.text = size
        views.titleText.text = itemNumber
        views.sectionBinding.toolbar.title = size
    }

    override fun showBrandInfo(brandText: String, brand: String, brandLogo: String) {
        views.deliveryText.text = brandText
        views.infoText.text = brand
        views.noticeText.text = brandLogo
        // The third text is shown only when brandLogo is not empty.
        views.noticeText.setVisibleIf(brandLogo.isNotEmpty())
    }

    override fun showProductId(productId: String) {
        views.captionText.text = getString(R.string.product_details_article_number, productId)
    }

    override fun showDeliveryInfo(text: String) {
        views.valueText.text = text
        // Hidden when the delivery text is empty.
        views.valueText.setVisibleIf(text.isNotEmpty())
    }

    override fun showDescription(description: String) {
        // With a null base URL, relative links and images in the HTML do not resolve against any
        // site.
        views.descriptionWebView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null)
    }

    override fun showPromotionBanner(url: String) {
        // The view is made visible first, and the loaded image then goes straight into it.
        views.logoImage.setVisibleIf(true)
        appComponent().imageLoader.get().fromContext(this).load(url, false).requestBuilder.into(views.logoImage)
    }

    override fun setBasketButtonEnabled(enabled: Boolean) {
        views.actionButton.isEnabled = enabled
    }

    override fun showQuantity(text: String, visible: Boolean) {
        views.counterText.text = text
        views.counterText.setVisibleIf(visible)
    }

    override fun showBasketState(basket: ProductBasketPresenter?) {
        // The secondary bar stays on until showBasketPopup or setRefreshing(false) turns it off.
        views.secondaryLoadingBar.setVisibleIf(true)
    }

    override fun showBasketPopup(popupTitle: String) {
        views.secondaryLoadingBar.setVisibleIf(false)
        // Stored before asking the presenter for the basket, so a reservation sheet opened from
        // that call gets this title.
        basketPopupTitle = popupTitle
        productDetailsPresenter.showBasket()
    }

    override fun showMessage(message: String?, tag: String?, resetScrollPosition: Boolean) {
        // The scroll reset happens even without a message. A null or empty message shows no
        // snackbar.
        if (resetScrollPosition) {
            views.scrollView.scrollTo(0, 0)
        }
        if (!message.isNullOrEmpty()) {
            views.rootLayout.showSnackbar(message)
        }
    }

    override fun showMessage(message: String) {
        views.rootLayout.showSnackbar(message)
    }

    override fun refresh() {
        views.favoriteView.invalidate()
    }

    override fun setLoading(loading: Boolean) {
        views.loadingBar.setVisibleIf(loading)
    }

    override fun showVariantSelector(productDetails: ProductDetails, variantIndex: Int, quantityInBasket: Int) {
        // The upper bound comes from the chosen variant, so variantIndex must be a valid index
        // into variants.
        val maxQuantity = productDetails.variants[variantIndex].maxCountPerOrder
        QuantitySelectorDialog().apply {
            // A maxCountPerOrder of 3 gives "1", "2", "3"; 0 or less gives an empty list.
            quantities = (1..maxQuantity).map { it.toString() }
            // A negative count falls back to the dialog's default position. Any other count is
            // used as the index as it is, so 2 preselects the third entry, "3".
            selectedIndex = if (quantityInBasket >= 0) quantityInBasket else QuantitySelectorDialog.DEFAULT_POSITION
            // Request code 2 marks the result as a quantity for RequestFragment.
            setTargetFragment(requestFragment, 2)
        }.show(supportFragmentManager, "QuantitySelector")
    }

    override fun showSizeAdviser(details: ProductDetails?, sizeIndex: Int, url: String) {
        VariantSelectorFragment().apply {
            // Null details give an empty variant list.
            variants = details?.variants.orEmpty()
            selectedPosition = sizeIndex
            sizeChartTitle = url
            // Request code 1 marks the result as a variant choice.
            setTargetFragment(requestFragment, 1)
        }.show(supportFragmentManager, "VariantSelector")
    }

    override fun dismissSizeAdviser() {
        (supportFragmentManager.findFragmentByTag("VariantSelector") as VariantSelectorFragment?)?.dismiss()
    }

    override fun showRetryButton() {
        views.emptyText.setVisibleIf(true)
    }

    override fun hideRetryButton() {
        views.emptyText.setVisibleIf(false)
    }

    override fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root's window token works whichever view holds focus.
        inputMethodManager.hideSoftInputFromWindow(views.rootLayout.windowToken, 0)
    }

    override fun setSwipeEnabled(isEnabled: Boolean) {
        views.fab.setVisibleIf(isEnabled)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        views.secondaryLoadingBar.setVisibleIf(isRefreshing)
    }

    override fun showProductDetails() {
        views.contentLayout.setVisibleIf(true)
    }

    override fun showOneSizeLabel() {
        views.sizeText.setText(R.string.one_size)
    }

    override fun showSize(size: String) {
        views.sizeText.text = size
    }

    override fun showBrandFilter(brandName: String, headers: ArrayList<*>, link: String) {
        // A product set under the fixed id, titled with the brand name, with each header's string
        // form as a facet.
        val criteria = ProductsFilterCriteria(
            productSetId = "products-available",
            title = brandName,
            facets = headers.map { it.toString() }.toMutableList()
        )
        // Opens the product set with an empty last argument.
        ProductSetActivity.Launcher.start(this, criteria, false, "")
    }

    override fun showProducts(products: List<*>) {
        views.headerLayout.setVisibleIf(true)
        // Entries that are not Product are dropped before they reach the adapter.
        recommendedAdapter.setItems(products.filterIsInstance<Product>())
    }

    override fun shareProduct(product: Product) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, product.brand)
            putExtra(Intent.EXTRA_TEXT, product.name)
        }
        // Brand as the subject and name as the text, offered through the system chooser.
        startActivity(Intent.createChooser(intent, getString(R.string.share_product)))
    }

    override fun showNoProducts() {
        // Keeps the header only when the adapter already holds items from earlier pages.
        views.headerLayout.setVisibleIf(recommendedAdapter.items.isNotEmpty())
    }

    override fun openProduct(product: Product, productSetId: String) {
        // Opens another details screen for the tapped product with no preselected size.
        start(this, product, productSetId, "")
    }

    override fun showFavoriteAdded() {
        views.rootLayout.showSnackbar(getString(R.string.favorites_item_added))
    }

    override fun showCheckoutHint() {
        views.noticeText.setVisibleIf(true)
    }

    override fun showWishlistHint() {
        views.infoText.setVisibleIf(true)
    }

    override fun showToastMessage(messageText: String) {
        Toast.makeText(this, messageText, Toast.LENGTH_SHORT).show()
    }

    override fun resetState() {
        views.contentLayout.setVisibleIf(false)
        views.headerLayout.setVisibleIf(false)
        views.emptyText.setVisibleIf(false)
        views.scrollView.scrollTo(0, 0)
    }

    // A guest's basket is full (the local limit): the sheet that offers the login.
    override fun showUnavailable() {
        LocalBasketLimitDialog().apply { loginLocation = "Produktdetails" }.show(supportFragmentManager, "local-basket")
    }

    override fun showEmptyState() {
        views.actionButton.isEnabled = false
        views.fab.setVisibleIf(false)
    }

    override fun showErrorDialog(throwable: Throwable) {
        // A throwable without a message shows an empty message.
        showDialogWithDefaults(this, message = throwable.message.orEmpty())
    }

    override fun showSizeGuide() {
        views.sizeText.setVisibleIf(true)
    }

    // An available product: the basket button, which the details' first step turned off, works again.
    override fun showContent() {
        views.loadingBar.setVisibleIf(false)
        views.contentLayout.setVisibleIf(true)
        views.actionButton.isEnabled = true
    }

    // The details' last step when a size can still be had: the load is over.
    override fun showLoading() {
        views.loadingBar.setVisibleIf(false)
    }

    override fun hideProgress() {
        views.loadingBar.setVisibleIf(false)
    }

    /**
     * Loads the next page of brand products when the list is scrolled.
     */
    class ScrollListener(val activity: ProductDetailsActivity) : ProductDetailsScrollListener()

    /**
     * Headless fragment that receives the variant (request code 1) and quantity (request code 2)
     * selectors' results, the chosen index coming as result code.
     */
    class RequestFragment : Fragment() {
        /**
         * Set by initViews. Until then it is null and results are dropped.
         */
        var presenter: ProductBasketPresenter.ProductView? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Request code and result code (the chosen index) go on unchanged; the Intent data is
            // not read.
            presenter?.showVariantLimit(requestCode, resultCode)
        }
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context?, product: Product, productSetId: String, defaultSize: String = "") {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, ProductDetailsActivity::class.java)
            // Going through the configurator keeps writing the extras in step with
            // showProductFromIntent, which reads the same keys.
            Companion.LaunchExtrasConfigurator(product, productSetId, defaultSize).invoke(intent)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * The container id the RequestFragment is added under.
         */
        const val placeholderId = 0
        const val DEFAULT_VALUE = 0

        /**
         * Extra keys shared by LaunchExtrasConfigurator, which writes them, and
         * showProductFromIntent, which reads them.
         */
        private const val EXTRA_PRODUCT = "product"
        private const val EXTRA_PRODUCT_SET_ID = "productSetId"
        private const val EXTRA_DEFAULT_SIZE = "defaultSize"

        /**
         * Puts the product, its product set and a preselected size into the intent.
         */
        class LaunchExtrasConfigurator(
            private val product: Product,
            private val refId: String,
            private val refName: String
        ) : (Intent) -> Unit {
            /**
             * refId goes under the product set key and refName under the default size key; Parcels
             * wraps the product so it can travel as a Parcelable.
             */
            override fun invoke(intent: Intent) {
                intent.putExtra(EXTRA_PRODUCT, Parcels.wrap(product))
                intent.putExtra(EXTRA_PRODUCT_SET_ID, refId)
                intent.putExtra(EXTRA_DEFAULT_SIZE, refName)
            }
        }

        /**
         * A JVM-static shortcut that hands the same arguments to Launcher.start.
         */
        @JvmStatic
        fun start(context: Context?, product: Product, productSetId: String, defaultSize: String = "") =
            Launcher.start(context, product, productSetId, defaultSize)
    }
}
