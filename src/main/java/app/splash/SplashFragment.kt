/*
 * Fragment that plays a Lottie splash animation over a placeholder image and tells the hosting
 * activity when it ends. initPresenter builds the presenter from the app component's trackerSource
 * and must run before getPresenter reads the lateinit field. setupAnimation, from SplashView,
 * tints two animation layers and registers this fragment for update frames. The first running
 * frame while the placeholder is visible hides the placeholder and attaches an end listener. When
 * the animation ends, that listener clears the update listeners and calls onSplashFinished on the
 * activity.
 */
package app.splash

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.FragmentSplashScreenBinding
import app.di.AppComponent
import app.scroll.applyColorFilter
import app.scroll.isVisible
import app.scroll.setVisibleIf
import com.airbnb.lottie.LottieAnimationView
import com.zenlebex.R
import com.zenlebex.ui.components.splash.SplashScreenPresenter
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView

class SplashFragment : BaseFragment2(), SplashView, ValueAnimator.AnimatorUpdateListener {

    override val binding get() = super.binding as FragmentSplashScreenBinding

    // Inflates the layout and binds its views, failing if a required view is missing.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSplashScreenBinding {
        val view = inflater.inflate(R.layout.fragment_splash_screen, container, false)
        // Holds the ID of the view currently being looked up, so the error names the right one: if
        // splashAnimation is found but the placeholder is not, the placeholder's resource name is
        // reported.
        var missingId = R.id.splashAnimation
        val splashAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.splashAnimation)
        if (splashAnimation != null) {
            missingId = R.id.splashAnimationPlaceholder
            val splashAnimationPlaceholder =
                ViewBindings.findChildViewById<ImageView>(view, R.id.splashAnimationPlaceholder)
            if (splashAnimationPlaceholder != null) {
                // The root view is cast to FrameLayout, so a layout with a different root type
                // fails here with a ClassCastException.
                return FragmentSplashScreenBinding(view as FrameLayout, splashAnimation, splashAnimationPlaceholder)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reading this before initPresenter has run throws UninitializedPropertyAccessException.
     */
    lateinit var splashScreenPresenter: SplashScreenPresenter

    override fun getPresenter(): BaseView = splashScreenPresenter

    override fun initPresenter() {
        splashScreenPresenter =
            SplashScreenPresenter((appComponent() as AppComponent).trackerSource.get())
    }

    override fun setupAnimation() {
        val logoTextColor = ContextCompat.getColor(requireContext(), R.color.splash_logo_text)
        // Each color is matched to an animation layer by the key passed to applyColorFilter, here
        // "logo" and then "hexagon".
        binding.splashAnimation.applyColorFilter("logo", logoTextColor)
        val hexagonColor = ContextCompat.getColor(requireContext(), R.color.splash_logo_hexagon)
        binding.splashAnimation.applyColorFilter("hexagon", hexagonColor)

        // Until this runs, onAnimationUpdate receives no frames, so neither the placeholder swap
        // nor the finish callback can happen.
        binding.splashAnimation.addAnimatorUpdateListener(this)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The placeholder's visibility works as a one-shot guard: setVisibleIf(false) below turns
        // it off, so later frames skip this block and only one end listener is added.
        if (animation.isRunning && binding.splashAnimationPlaceholder.isVisible()) {
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // Detach this fragment from the animator, keeping only the drawable's own update listener.
                    binding.splashAnimation.removeAllUpdateListeners()
                    (activity as? SplashFinishListener)?.onSplashFinished()
                }
            })
            binding.splashAnimationPlaceholder.setVisibleIf(false)
        }
    }

    companion object {

        const val UNSET_INDEX = 0
    }
}
