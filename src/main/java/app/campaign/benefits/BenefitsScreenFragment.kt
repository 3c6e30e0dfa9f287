/*
 * Shows the benefits screen in one of two layouts, chosen by animated. The animated layout has a
 * Lottie animation and three content texts, and the static layout has three benefit texts.
 * createBinding reads animated to pick the layout, and startAnimation reads it again to decide
 * whether to cast the binding to the animated type. Both branches check their required children in
 * order and throw naming the first one missing.
 */
package app.campaign.benefits

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.zenlebex.R
import com.zenlebex.ui.components.onboarding.benefits.BenefitsScreenPresenter
import androidx.viewbinding.ViewBinding
import app.mvp.BaseFragment2
import app.binding.BenefitsBinding as FragmentBenefitsScreenAnimatedBinding
import app.binding.FragmentBenefitsScreenStaticBinding

class BenefitsScreenFragment :
    BaseFragment2(),
    BenefitsScreenView {

    private lateinit var benefitsScreenPresenter: BenefitsScreenPresenter

    /**
     * Must be set before the view is created and left unchanged afterwards, because startAnimation
     * casts the binding according to the current value.
     */
    var animated: Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The title and subtitle are checked for presence but not stored; the binding keeps the
        // root, the animation and the three content texts.
        if (animated) {
            val view = inflater.inflate(R.layout.fragment_benefits_screen_animated, container, false)
            var missingId = R.id.benefitsAnimation
            val animation = ViewBindings.findChildViewById<View>(view, R.id.benefitsAnimation) as LottieAnimationView?
            if (animation != null) {
                missingId = R.id.benefitsContentTxt1
                val contentText1 = ViewBindings.findChildViewById<View>(view, R.id.benefitsContentTxt1) as TextView?
                if (contentText1 != null) {
                    missingId = R.id.benefitsContentTxt2
                    val contentText2 = ViewBindings.findChildViewById<View>(view, R.id.benefitsContentTxt2) as TextView?
                    if (contentText2 != null) {
                        missingId = R.id.benefitsContentTxt3
                        val contentText3 = ViewBindings.findChildViewById<View>(view, R.id.benefitsContentTxt3) as TextView?
                        if (contentText3 != null) {
                            missingId = R.id.benefitsSubTitleTxt
                            if ((ViewBindings.findChildViewById<View>(view, R.id.benefitsSubTitleTxt) as TextView?) != null) {
                                missingId = R.id.benefitsTitleTxt
                                if ((ViewBindings.findChildViewById<View>(view, R.id.benefitsTitleTxt) as TextView?) != null) {
                                    return FragmentBenefitsScreenAnimatedBinding(
                                        view as LinearLayout,
                                        animation,
                                        contentText1,
                                        contentText2,
                                        contentText3
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The static binding holds only the root; the five texts are checked for presence only.
        val view = inflater.inflate(R.layout.fragment_benefits_screen_static, container, false)
        var missingId = R.id.benefit01
        if ((ViewBindings.findChildViewById<View>(view, R.id.benefit01) as TextView?) != null) {
            missingId = R.id.benefit02
            if ((ViewBindings.findChildViewById<View>(view, R.id.benefit02) as TextView?) != null) {
                missingId = R.id.benefit03
                if ((ViewBindings.findChildViewById<View>(view, R.id.benefit03) as TextView?) != null) {
                    missingId = R.id.subTitleTxt
                    if ((ViewBindings.findChildViewById<View>(view, R.id.subTitleTxt) as TextView?) != null) {
                        missingId = R.id.titleTxt
                        if ((ViewBindings.findChildViewById<View>(view, R.id.titleTxt) as TextView?) != null) {
                            return FragmentBenefitsScreenStaticBinding(view as LinearLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPresenter() = benefitsScreenPresenter

    /**
     * The presenter takes no dependencies; getPresenter throws until this has run.
     */
    override fun initPresenter() {
        component
        benefitsScreenPresenter = BenefitsScreenPresenter()
    }

    /**
     * Does nothing in the static layout.
     */
    override fun startAnimation() {
        if (animated) {
            (binding as FragmentBenefitsScreenAnimatedBinding).apply {
                // The animation file name comes from a string resource, not from code.
                val animationFileName = getString(R.string.animation_new_benefits_file_name)
                animation.setAnimation(animationFileName)
                // The listener receives the whole animated binding, including the three content
                // texts.
                val animatorListener = BenefitsAnimatorListener(this)
                animation.addAnimatorUpdateListener(animatorListener)
                // The animation repeats without end, and the update listener stays attached across
                // repeats. Each call to this method adds a further listener.
                animation.repeatCount = ValueAnimator.INFINITE
                animation.playAnimation()
            }
        }
    }
}
