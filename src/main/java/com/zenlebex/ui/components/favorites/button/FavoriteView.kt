/*
 * A favorite (heart) button that builds its own presenter from the application's dependency
 * component, inflates its layout and sends each tap to the presenter as a request for the opposite
 * of the current state. The presenter calls back through the MVP view methods to redraw the icon,
 * start particle bursts and pass errors and loading state to the FavoriteButtonView listener.
 * setProduct must run before the presenter can act, since it supplies the listener, the animation
 * container and the product id. The presenter is attached and detached together with the window.
 */
package com.zenlebex.ui.components.favorites.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.Product
import androidx.appcompat.content.res.AppCompatResources
import app.di.AppComponent
import app.di.AppComponent as AppComponentImpl
import app.basket3.ErrorMessageFormatter
import app.scroll.setVisibleIf
import app.click.ActionClickListener
import app.favorites2.FavoriteButtonMvpView
import app.favorites2.FavoriteButtonView
import initializers.ParticleFade
import initializers.ParticleMotion
import app.particle.modifiers.ScaleModifier
import app.particles.ParticleAnimation

class FavoriteView : FrameLayout, FavoriteButtonMvpView {

    /**
     * Always assigned in the constructor, so every other method can use it.
     */
    lateinit var presenter: FavoriteViewPresenter
    /**
     * Set only by setProduct; hideProgress, showError and setFavoriteState read it and fail if
     * they run before setProduct.
     */
    private lateinit var listener: FavoriteButtonView
    private val icon: ImageView
    private val progress: ProgressBar

    /**
     * The listener's root view; the particle animations are placed in this container instead of in
     * the small button frame.
     */
    lateinit var animationSpace: ViewGroup

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val applicationComponent = applicationComponent as AppComponentImpl
        presenter = FavoriteViewPresenter(
            remoteRepository = applicationComponent.cartRepository.get(),
            errorFormatter = ErrorMessageFormatter<String>(applicationComponent.application.get()),
            trackingUtils = applicationComponent.trackerSource.get(),
            favoritesSession = applicationComponent.favoritesSession.get(),
        )
        // Inflation has to come first because the icon and progress children only exist once
        // view_favorite is attached to this frame.
        View.inflate(context, R.layout.view_favorite, this)
        icon = findViewById(R.id.iconFavorite)
        progress = findViewById(R.id.progressView)
        // The requested state is the inverse of the icon's current selected flag.
        // The server call reads the state before the tap turns it.
        icon.setOnClickListener { ActionClickListener(this, 5).onClick(it); presenter.toggleFavorite(!icon.isSelected) }
    }

    /**
     * Requires the application context to be a B4FApp; any other type fails the cast.
     */
    val applicationComponent: AppComponent
        get() = (context?.applicationContext as B4FApp).applicationComponent

    override fun showProgress() {
        // spawn heart particles from the centre of the icon
        val coords = IntArray(2)
        // Screen coordinates of the top-left corner plus half the size give the centre, e.g. an
        // icon at (100, 200) sized 48x48 starts the burst at (124, 224).
        icon.getLocationOnScreen(coords)
        coords[0] += icon.width / 2
        coords[1] += icon.height / 2

        ParticleAnimation(
            animationSpace,
            AppCompatResources.getDrawable(context, R.drawable.ic_heart_red)!!
        ).apply {
            val size = this.size
            // All four motion arguments scale with the animation size, e.g. size 100 gives -10,
            // 10, -10 and 2.
            this.particles.add(ParticleMotion(size * -0.1f, size * 0.1f, size * -0.1f, size * 0.02f))
            this.particles.add(ParticleFade())

            // The particle initializers are added before prepare and the scale modifier after it;
            // keep this order when adding effects.
            ParticleAnimation.prepare(this)
            this.modifiers.add(ScaleModifier())

            start(coords[0], coords[1])
        }

        // A second burst with the black heart uses the same motion and starts from the same centre
        // point.
        ParticleAnimation(
            animationSpace,
            AppCompatResources.getDrawable(context, R.drawable.ic_heart_black)!!
        ).apply {
            val size = this.size
            this.particles.add(ParticleMotion(-0.1f * size, 0.1f * size, -0.1f * size, size * 0.02f))
            this.particles.add(ParticleFade())

            ParticleAnimation.prepare(this)
            this.modifiers.add(ScaleModifier())

            start(coords[0], coords[1])
        }
    }

    override fun hideProgress() {
        listener.refresh()
    }

    /**
     * Exactly one of progress and icon is visible: favorite shows the progress view, not favorite
     * shows the icon.
     */
    override fun setFavorite(isFavorite: Boolean) {
        progress.setVisibleIf(isFavorite)
        icon.setVisibleIf(!isFavorite)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attachView also redraws the icon from the favorites session if a product id is already
        // set.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    override fun setFavoriteIcon(globalProductId: String, isFavorite: Boolean) {
        icon.setImageResource(if (isFavorite) R.drawable.ic_fave_filled else R.drawable.ic_fave_empty)
        // The selected flag mirrors the favorite state, and the click handler reads it to decide
        // which state to request next.
        icon.isSelected = isFavorite
    }

    /**
     * The listener and animation space are stored before the product, then updateFavoriteIcon
     * draws the icon; it does nothing while the id is empty or no view is attached.
     */
    fun setProduct(product: Product, listener: FavoriteButtonView) {
        this.listener = listener
        this.animationSpace = listener.rootView
        this.presenter.product = product
        this.presenter.globalProductId = product.globalProductId
        this.presenter.updateFavoriteIcon()
    }

    override fun showError(errorMessage: String) {
        listener.showMessage(errorMessage)
    }

    override fun setFavoriteState(isFavorite: Boolean) {
        listener.setLoading(isFavorite)
    }
}
