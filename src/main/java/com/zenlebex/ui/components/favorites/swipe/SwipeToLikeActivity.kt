/*
 * Runs a swipe-to-like product screen: cards sit in a MotionLayout, and the states a completed
 * transition ends in are turned into presenter calls. The binding is built by hand in
 * createBinding, the presenter is created in injectDependencies, and initViews then wires taps,
 * buttons and the transition listener before loading products from the launch intent's filter
 * criteria. The presenter calls back through the SwipeToLikeView methods to show cards, state,
 * dialogs or other screens. The swipeInProgress and pendingUndo flags are shared between the
 * listener, tap handling, showCard and advanceCard, and they decide whether an off-screen state
 * counts as a swipe step or as a like or pass action.
 */
package com.zenlebex.ui.components.favorites.swipe

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.mvp.BaseActivity
import com.zenlebex.ui.base.BasePresenter
import app.campaign.benefits.BenefitsDialogFragment
import com.zenlebex.R
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.common.layouts.ClickableMotionLayout
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.main.MainActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity.Companion.LaunchExtrasConfigurator
import com.zenlebex.views.BasketStateView
import com.zenlebex.widget.B4FTextView
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.SwipeToLikeBinding as ActivitySwipeToLikeBinding
import app.binding.StatusBinding as StatusViewLayoutBinding
import databinding.SwipeBottomCardBinding
import databinding.SwipeStage01Binding
import databinding.SwipeStage02Binding
import databinding.SwipeStage03Binding
import databinding.SwipeToLikeLayoutBinding
import databinding.SwipeTopCardBinding
import app.binding.ToolbarBinding as ToolbarLayoutBinding
import app.di.AppComponent
import app.scroll.setGoneOrInvisible
import app.scroll.setVisibleOrGone
import app.scroll.showDialogWithDefaults
import formatting.CurrencyFormatter
import app.glide.ImageLoader
import app.click.ActionClickListener
import app.click.SwitchClickListener as ButtonClickListener
import app.click.ViewClickHandler as ViewClickListener
import app.login2.LoginDialog
import org.parceler.Parcels
import app.swipe.SwipeOnboardingRunnable
import app.swipe.SwipeToLikeView as SwipeToLikeContract
import app.swipe.SwipeTopCardRunnable
import app.basket3.ErrorMessageFormatter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.basket3.loadImageWithListener

/**
 * Also acts as the Glide RequestListener for bottom-card images and as the receiver of login
 * dialog results.
 */
class SwipeToLikeActivity : BaseActivity(), SwipeToLikeView,
    RequestListener<Drawable>, LoginDialog.LoginResultListener {

    /**
     * Created in injectDependencies; reading it or the other lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeToLikePresenter: SwipeToLikePresenter
    lateinit var imageLoader: ImageLoader
    /**
     * Built from imageLoader in initViews, so bindBottomCard must not run before initViews.
     */
    lateinit var loader: ImageLoader.UrlLoader

    @JvmField var imageDrawable: Drawable? = null

    /**
     * Passed as the undo flag to setActionsEnabled on the next like or pass, then cleared, so each
     * value set is consumed by exactly one completed off-screen transition.
     */
    var pendingUndo = false
    /**
     * Read from the presenter in initViews and cleared in showCard; while true, card taps are
     * ignored and completed transitions advance the swipe sequence instead of reporting like or
     * pass.
     */
    var swipeInProgress = false

    // Reacts to cards leaving the screen and to the like/pass states reached while swiping.
    private inner class MotionTransitionListener : TransitionAdapter() {

        /**
         * d runs first for every completed state, so swipe advancing happens even for states that
         * the when below then returns on.
         */
        override fun onTransitionCompleted(motionLayout: MotionLayout, i: Int) {
            d(i)
            // Only the four off-screen states go on; every other id ends the callback here.
            when (i) {
                R.id.offScreenLike, R.id.offScreenLikeOneCard -> {}
                R.id.offScreenPass, R.id.offScreenPassOneCard -> {}
                else -> return
            }
            // Both like and pass states lead to onSwipeLeft here; outside a swipe, the id chooses
            // liked (true for the two like states) versus passed.
            if (swipeInProgress) {
                (basePresenter as SwipeToLikeContract?)?.onSwipeLeft()
            } else {
                (basePresenter as SwipeToLikeContract?)?.setActionsEnabled(
                    (i == R.id.offScreenLike || i == R.id.offScreenLikeOneCard),
                    pendingUndo
                )
                // Cleared right after use so an undo request applies to a single action.
                pendingUndo = false
            }
        }

        /**
         * Advances the card only during a swipe and only when the reached state matches the
         * presenter's position: like at position 2, pass at position 1. For example, reaching
         * R.id.pass at position 2 does nothing.
         */
        fun d(i: Int) {
            if (!swipeInProgress) return
            // A null presenter gives a null position, which matches neither case.
            val position = (basePresenter as SwipeToLikeContract?)?.position
            when (i) {
                R.id.like -> if (position == 2) advanceCard()
                R.id.pass -> if (position == 1) advanceCard()
            }
        }
    }

    private val transitionListener = MotionTransitionListener()

    // Inflates the layout and binds every required child view.
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        // Inflated without a parent; every lookup below throws through missingView as soon as a
        // required child is absent.
        val view = layoutInflater.inflate(R.layout.activity_swipe_to_like, null, false)
        // The result is not kept, but the lookup still fails fast if the app bar is absent from
        // the layout.
        ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?
            ?: missingView(view, R.id.app_bar_layout)
        val emptyScreen = ViewBindings.findChildViewById<View>(view, R.id.emptyScreen) as RelativeLayout?
            ?: missingView(view, R.id.emptyScreen)
        val emptyScreenButton = ViewBindings.findChildViewById<View>(view, R.id.emptyScreenButton) as MaterialButton?
            ?: missingView(view, R.id.emptyScreenButton)
        ViewBindings.findChildViewById<View>(view, R.id.emptyScreenSubTitle) as TextView?
            ?: missingView(view, R.id.emptyScreenSubTitle)
        ViewBindings.findChildViewById<View>(view, R.id.emptyScreenTitle) as TextView?
            ?: missingView(view, R.id.emptyScreenTitle)
        val fabDismiss = ViewBindings.findChildViewById<View>(view, R.id.fabDismiss) as FloatingActionButton?
            ?: missingView(view, R.id.fabDismiss)
        val fabFavorite = ViewBindings.findChildViewById<View>(view, R.id.fabFavorite) as FloatingActionButton?
            ?: missingView(view, R.id.fabFavorite)
        // The inflated root itself is cast, so the layout's top-level element must be a
        // RelativeLayout.
        val rootLayout = view as RelativeLayout
        val stateLayoutView = ViewBindings.findChildViewById<View>(view, R.id.stateLayout) as View?
            ?: missingView(view, R.id.stateLayout)
        val statusView = stateLayoutView as StatusView
        // The status view serves as both the root and the statusView field of its binding.
        val stateLayout = StatusViewLayoutBinding(statusView, statusView)
        val clickableMotionLayout =
            ViewBindings.findChildViewById<View>(view, R.id.swipeToLikeClickableMotionLayout) as ClickableMotionLayout?
                ?: missingView(view, R.id.swipeToLikeClickableMotionLayout)
        val swipeToLikeControls = ViewBindings.findChildViewById<View>(view, R.id.swipeToLikeControls) as LinearLayout?
            ?: missingView(view, R.id.swipeToLikeControls)
        val swipeLayoutView = ViewBindings.findChildViewById<View>(view, R.id.swipeToLikeLayout) as View?
            ?: missingView(view, R.id.swipeToLikeLayout)

        // Card views are searched inside the swipe layout's subtree, not the whole activity view.
        val clickArea = ViewBindings.findChildViewById<View>(swipeLayoutView, R.id.clickArea) as View?
            ?: missingView(swipeLayoutView, R.id.clickArea)
        val bottomCardView = ViewBindings.findChildViewById<View>(swipeLayoutView, R.id.layoutSwipeBottomCard) as View?
            ?: missingView(swipeLayoutView, R.id.layoutSwipeBottomCard)
        val bottomCardRoot = bottomCardView as MaterialCardView
        val bottomCardContent = ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardContent) as RelativeLayout?
            ?: missingView(bottomCardView, R.id.bottomCardContent)
        val bottomCardCurrentPrice = ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardCurrentPrice) as TextView?
            ?: missingView(bottomCardView, R.id.bottomCardCurrentPrice)
        ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardPrices) as LinearLayout?
            ?: missingView(bottomCardView, R.id.bottomCardPrices)
        val bottomCardProductBrand = ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardProductBrand) as TextView?
            ?: missingView(bottomCardView, R.id.bottomCardProductBrand)
        val bottomCardProductImage = ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardProductImage) as ImageView?
            ?: missingView(bottomCardView, R.id.bottomCardProductImage)
        val bottomCardProductName = ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardProductName) as TextView?
            ?: missingView(bottomCardView, R.id.bottomCardProductName)
        val bottomCardRetailPrice = ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardRetailPrice) as B4FTextView?
            ?: missingView(bottomCardView, R.id.bottomCardRetailPrice)
        ViewBindings.findChildViewById<View>(bottomCardView, R.id.bottomCardUvp) as TextView?
            ?: missingView(bottomCardView, R.id.bottomCardUvp)
        val bottomStage01View = ViewBindings.findChildViewById<View>(bottomCardView, R.id.layoutSwipeStage01) as View?
            ?: missingView(bottomCardView, R.id.layoutSwipeStage01)
        // Each stage include is bound to its own generated binding class before being handed to
        // the card binding.
        val bottomStage01 = SwipeStage01Binding.bind(bottomStage01View)
        val bottomStage02View = ViewBindings.findChildViewById<View>(bottomCardView, R.id.layoutSwipeStage02) as View?
            ?: missingView(bottomCardView, R.id.layoutSwipeStage02)
        val bottomStage02 = SwipeStage02Binding.bind(bottomStage02View)
        val bottomStage03View = ViewBindings.findChildViewById<View>(bottomCardView, R.id.layoutSwipeStage03) as View?
            ?: missingView(bottomCardView, R.id.layoutSwipeStage03)
        val bottomStage03 = SwipeStage03Binding.bind(bottomStage03View)
        // Argument order must match the binding's constructor; swapping two TextViews of the same
        // type would compile but fill the wrong fields.
        val bottomCard = SwipeBottomCardBinding(
            bottomCardProductImage, bottomCardContent, bottomCardCurrentPrice,
            bottomCardProductBrand, bottomCardProductName, bottomStage01, bottomStage02,
            bottomStage03, bottomCardRetailPrice, bottomCardRoot
        )

        // The stage ids below repeat the bottom card's, so searching from topCardView is what
        // picks the top card's own copies rather than the first match in the tree.
        val topCardView = ViewBindings.findChildViewById<View>(swipeLayoutView, R.id.layoutSwipeTopCard) as View?
            ?: missingView(swipeLayoutView, R.id.layoutSwipeTopCard)
        val topStage01View = ViewBindings.findChildViewById<View>(topCardView, R.id.layoutSwipeStage01) as View?
            ?: missingView(topCardView, R.id.layoutSwipeStage01)
        val topStage01 = SwipeStage01Binding.bind(topStage01View)
        val topStage02View = ViewBindings.findChildViewById<View>(topCardView, R.id.layoutSwipeStage02) as View?
            ?: missingView(topCardView, R.id.layoutSwipeStage02)
        val topStage02 = SwipeStage02Binding.bind(topStage02View)
        val topStage03View = ViewBindings.findChildViewById<View>(topCardView, R.id.layoutSwipeStage03) as View?
            ?: missingView(topCardView, R.id.layoutSwipeStage03)
        val topStage03 = SwipeStage03Binding.bind(topStage03View)
        val topCardRoot = topCardView as MaterialCardView
        val topCardContent = ViewBindings.findChildViewById<View>(topCardView, R.id.topCardContent) as RelativeLayout?
            ?: missingView(topCardView, R.id.topCardContent)
        val topCardCurrentPrice = ViewBindings.findChildViewById<View>(topCardView, R.id.topCardCurrentPrice) as TextView?
            ?: missingView(topCardView, R.id.topCardCurrentPrice)
        ViewBindings.findChildViewById<View>(topCardView, R.id.topCardPrices) as LinearLayout?
            ?: missingView(topCardView, R.id.topCardPrices)
        val topCardProductBrand = ViewBindings.findChildViewById<View>(topCardView, R.id.topCardProductBrand) as TextView?
            ?: missingView(topCardView, R.id.topCardProductBrand)
        val topCardProductImage = ViewBindings.findChildViewById<View>(topCardView, R.id.topCardProductImage) as ImageView?
            ?: missingView(topCardView, R.id.topCardProductImage)
        val topCardProductName = ViewBindings.findChildViewById<View>(topCardView, R.id.topCardProductName) as TextView?
            ?: missingView(topCardView, R.id.topCardProductName)
        val topCardRetailPrice = ViewBindings.findChildViewById<View>(topCardView, R.id.topCardRetailPrice) as B4FTextView?
            ?: missingView(topCardView, R.id.topCardRetailPrice)
        ViewBindings.findChildViewById<View>(topCardView, R.id.topCardUvp) as TextView?
            ?: missingView(topCardView, R.id.topCardUvp)
        val topCard = SwipeTopCardBinding(
            topCardProductImage, topCardContent, topCardCurrentPrice,
            topCardProductBrand, topCardProductName, topStage01, topStage02,
            topStage03, topCardRetailPrice, topCardRoot
        )

        // The swipe layout root must be a MotionLayout, since advanceCard and initViews drive
        // transitions on it.
        val motionLayout = swipeLayoutView as MotionLayout
        // The MotionLayout is passed as both root and motionLayout.
        val swipeToLikeLayout = SwipeToLikeLayoutBinding(motionLayout, clickArea, bottomCard, topCard, motionLayout)
        val swipeToLikeTapCta = ViewBindings.findChildViewById<View>(view, R.id.swipeToLikeTapCTA) as TextView?
            ?: missingView(view, R.id.swipeToLikeTapCTA)
        val toolbarLayoutView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout) as View?
            ?: missingView(view, R.id.toolbarLayout)
        val toolbarView = toolbarLayoutView as MaterialToolbar
        val toolbarLayout = ToolbarLayoutBinding(toolbarView, toolbarView)
        // Returned as a generic ViewBinding; the rest of the class casts binding back to
        // ActivitySwipeToLikeBinding on each access.
        return ActivitySwipeToLikeBinding(
            rootLayout, emptyScreen, emptyScreenButton, fabDismiss, fabFavorite, stateLayout,
            clickableMotionLayout, swipeToLikeControls, swipeToLikeLayout, swipeToLikeTapCta, toolbarLayout
        )
    }

    // Reports a required child view that is absent from the inflated layout.
    private fun missingView(parent: View, id: Int): Nothing {
        // The resource name makes the message name the absent view, e.g. its package, type and
        // entry, not just the numeric id.
        val resourceName = parent.resources.getResourceName(id)
        // Returning Nothing lets this call sit on the right of each elvis operator in
        // createBinding.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Hands the base class the presenter built in injectDependencies, so injectDependencies must
     * run first.
     */
    override fun providePresenter(): BasePresenter<*> {
        return swipeToLikePresenter
    }

    override fun injectDependencies() {
        // The presenter gets preferences, schedulers, user store, favorites session, tracking and
        // an error formatter built on the application object.
        val component = appComponent() as AppComponent
        swipeToLikePresenter = SwipeToLikePresenter(
            component.createUserPrefs(),
            component.schedulersProvider.get(),
            component.localUserStore(),
            component.favoritesSession.get(),
            component.trackingManager.get(),
            ErrorMessageFormatter(component.application.get())
        )
        imageLoader = component.imageLoaderProvider.get()
        // initViews reads the presenter, which the base class attaches only after it.
        presenter = swipeToLikePresenter
    }

    /**
     * The end of the product list and an empty result show the same screen.
     */
    override fun showEndOfList() = showEmptyState()

    /**
     * Hides the card stack and its controls and shows the empty screen; nothing here brings the
     * cards back.
     */
    fun showEmptyState() {
        (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.motionLayout.setVisibleOrGone(false)
        (binding as ActivitySwipeToLikeBinding).swipeToLikeControls.setVisibleOrGone(false)
        (binding as ActivitySwipeToLikeBinding).emptyScreen.setVisibleOrGone(true)
    }

    override fun bindToolbar() {
        toolbar = (binding as ActivitySwipeToLikeBinding).toolbarLayout.toolbar
    }

    /**
     * Order matters: the swipe flag and image loader are set before listeners are attached and
     * before products load.
     */
    override fun initViews() {
        // The !! throws if no presenter is attached yet or it returns null.
        swipeInProgress = (basePresenter as SwipeToLikeContract?)?.isSwipeInProgress()!!
        loader = imageLoader.fromContext(this)
        val swipeBinding = binding as ActivitySwipeToLikeBinding
        val swipeLayoutRoot = (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.root
        val topCard = (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.layoutSwipeTopCard.root
        val clickArea = (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.clickArea
        // Taps are swallowed while a swipe is in progress, so the presenter only sees card clicks
        // in normal mode.
        val onCardClick = {
            if (!swipeInProgress) {
                (basePresenter as SwipeToLikeContract?)?.onCardClicked()
            }
        }
        // Lets the clickable layout forward taps on the top card's click area.
        val clickableLayout = swipeBinding.swipeToLikeClickableMotionLayout
        clickableLayout.onCardClick = onCardClick
        clickableLayout.swipeLayout = swipeLayoutRoot
        clickableLayout.topCard = topCard
        clickableLayout.clickArea = clickArea
        (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.motionLayout.setTransitionListener(transitionListener)
        (binding as ActivitySwipeToLikeBinding).swipeToLikeClickableMotionLayout.setVisibleOrGone(true)
        (binding as ActivitySwipeToLikeBinding).fabFavorite.setOnClickListener(ViewClickListener(this, 4))
        (binding as ActivitySwipeToLikeBinding).fabDismiss.setOnClickListener(ButtonClickListener(this, 6))
        (binding as ActivitySwipeToLikeBinding).emptyScreenButton.setOnClickListener(ActionClickListener(this, 6))
        // The criteria arrive wrapped by Parceler under "products_filter_criteria" and are
        // unwrapped back into a ProductsFilterCriteria.
        val parcel = intent.getParcelableExtra<Parcelable>("products_filter_criteria")
        val criteria: ProductsFilterCriteria = Parcels.unwrap(parcel)
        (basePresenter as SwipeToLikeContract?)?.loadProducts(criteria)
    }

    /**
     * The flags are checked independently, so several can apply in one call, in the order loading,
     * empty, error.
     */
    override fun setViewState(loading: Boolean, empty: Boolean, error: Boolean) {
        if (loading) {
            (binding as ActivitySwipeToLikeBinding).stateLayout.statusView.showLoading()
        }
        if (empty) {
            showEmptyState()
        }
        // The error view's retry action asks the presenter to hide loading.
        if (error) {
            (binding as ActivitySwipeToLikeBinding).stateLayout.statusView.showError {
                (basePresenter as SwipeToLikeContract?)?.hideLoading()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        // Binds the basket indicator to its menu item in the menu inflated above.
        BasketStateView.MenuBasketBinder.bindMenuItem(menu, this)
        (binding as ActivitySwipeToLikeBinding).toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        // Returning true makes the menu visible.
        return true
    }

    override fun showTitle(title: String?) {
        setTitle(title)
    }
    override fun showProductInfo(product: Product, productSetId: String, defaultSize: String) {
        val configureExtras = LaunchExtrasConfigurator(product, productSetId, defaultSize)
        val intent = Intent(this, ProductDetailsActivity::class.java)
        // The configurator writes product, set id and default size into the intent before it
        // starts the details screen.
        configureExtras.invoke(intent)
        startActivity(intent, null)
    }

    /**
     * Restarts MainActivity in a new task with the current task cleared and the splash screen
     * turned off.
     */
    override fun setContentVisible(reset: Boolean) {
        val intent = Intent(this, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("extra_show_splash_screen", false)
        // On reset, the original filter criteria parcel is forwarded under "extra_parcelable"
        // without unwrapping.
        if (reset) {
            intent.putExtra(
                "extra_parcelable",
                this.intent.getParcelableExtra<Parcelable>("products_filter_criteria")
            )
        }
        // A negative request code means no result is delivered back, so this acts like
        // startActivity.
        startActivityForResult(intent, -1, null)
    }

    /**
     * Moves the card stack on first, then shows the benefits dialog tagged "Swipe module".
     */
    override fun showNoNetwork() {
        advanceCard()
        BenefitsDialogFragment.newInstance("Swipe module").show(supportFragmentManager, "")
    }

    /**
     * A null product hides the bottom card's content instead of clearing its fields.
     */
    fun bindBottomCard(product: Product?) {
        if (product != null) {
            with((binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.layoutSwipeBottomCard) {
                bottomCardContent.setVisibleOrGone(true)
                bottomCardProductName.text = product.name
                bottomCardProductBrand.text = product.brand
                bottomCardCurrentPrice.text = product.formattedPrice
                // The retail price is formatted from the amount and the product's currency, while
                // the current price uses the product's preformatted text.
                bottomCardRetailPrice.text =
                    CurrencyFormatter.format(product.retailPrice, product.currency)
            }
            val imageUrl = product.imageUrl.forType(ImageUrl.TYPE_NORMAL)
            // This activity is the request listener, so onResourceReady puts the image into the
            // view.
            loadImageWithListener(loader, imageUrl,
                (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.layoutSwipeBottomCard.bottomCardProductImage,
                this, false)
        } else {
            (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.layoutSwipeBottomCard.bottomCardContent
                .setGoneOrInvisible(true)
        }
    }

    /**
     * Resets the card stack to its resting state, ready for the next like transition.
     */
    fun advanceCard() {
        val motionLayout = (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.motionLayout
        // The listener is detached while the scene and progress are changed, so the reset does not
        // reach transitionListener, which could call advanceCard again.
        motionLayout.setTransitionListener(null)
        // While the presenter is loading, the single-card scene is loaded and its rest-to-like
        // transition is used; the !! throws if no presenter is attached.
        if ((basePresenter as SwipeToLikeContract?)?.isLoading()!!) {
            motionLayout.loadLayoutDescription(R.xml.swipe_to_like_last_card_scene)
            motionLayout.progress = 0f
            motionLayout.setTransition(R.id.restOneCard, R.id.likeOneCard)
        } else {
            // Progress goes back to 0 before the transition is set, returning the cards to rest.
            motionLayout.progress = 0f
            motionLayout.setTransition(R.id.rest, R.id.like)
        }
        // Reattaches the same listener instance used since initViews.
        motionLayout.setTransitionListener(transitionListener)
    }

    override fun onLoadFailed(e: GlideException?, model: Any?,
        target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Returning false leaves Glide to handle the failure on the target itself.
        return false
    }

    /**
     * Keeps the drawable and sets it on the bottom card image directly.
     */
    override fun onResourceReady(resource: Drawable, model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean): Boolean {
        imageDrawable = resource
        (binding as ActivitySwipeToLikeBinding).swipeToLikeLayout.layoutSwipeBottomCard.bottomCardProductImage
            .setImageDrawable(imageDrawable)
        // Returning true stops Glide from also setting the drawable on the target.
        return true
    }

    /**
     * The onboarding step runs 100 ms later on the main thread, with the action telling the
     * runnable which step to show.
     */
    override fun showIntro(action: Int) {
        Handler(Looper.getMainLooper())
            .postDelayed(SwipeOnboardingRunnable(this, action), 100)
    }

    /**
     * Leaving swipe mode re-enables touches and refreshes the presenter before the card is shown.
     */
    override fun showCard(product: Product, nextProduct: Product?, reset: Boolean) {
        if (swipeInProgress) {
            (binding as ActivitySwipeToLikeBinding).swipeToLikeClickableMotionLayout.ignoreTouchEvents = false
            swipeInProgress = false
            (basePresenter as SwipeToLikeContract?)?.refresh()
        }

        // A reset waits 100 ms before the top card runnable runs; otherwise it is posted with no
        // delay.
        val delay = if (reset) 100L else 0L
        Handler(Looper.getMainLooper())
            .postDelayed(SwipeTopCardRunnable(this, product, nextProduct), delay)
    }

    /**
     * Only the message is shown, with an OK button; tag and cancelable are not used.
     */
    override fun showMessage(message: String, tag: String, cancelable: Boolean) {
        showDialogWithDefaults(this, message = message, positiveButtonRes = R.string.ok)
    }

    /**
     * The location string from the login dialog is forwarded to the presenter as a message.
     */
    override fun onLoginResult(location: String) {
        (basePresenter as SwipeToLikeContract?)?.showMessage(location)
    }

    /**
     * The tutorial is the onboarding sequence, started again from its first stage.
     */
    override fun showTutorial() = showIntro(1)

    companion object {
        // Declared const, so Kotlin and Java callers read it as a compile-time constant on the
        // class.
        const val DEFAULT_INDEX = 0
    }
}
