/*
 * Builds the onboarding benefits screen when start runs. It treats the attached view as a
 * BenefitsActivity and makes the toolbar's navigation button finish it. It embeds a registration
 * fragment, marks the footnote digit in the first content text and fills the footnotes. It then
 * starts a repeating animation. The screen is reported to analytics even when no view is attached.
 */
package com.zenlebex.ui.components.onboarding.benefits

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import app.shop.ui.base.ScreenPresenter
import app.shop.ui.screens.onboarding.benefits.BenefitsActivity
import app.shop.ui.screens.onboarding.benefits.BenefitsView
import app.shop.ui.screens.onboarding.benefits.WelcomeLayoutListener
import app.shop.ui.screens.onboarding.registration.RegistrationFragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenlebex.R
import com.zenlebex.widget.B4FTextView
import common.extensions.addFragment
import unnamed.LottieListenerLambda

class BenefitsPresenter(val trackingUtils: TrackingUtils) : BasePresenter<BenefitsView>(), ScreenPresenter {

    override fun start() {
        getView()?.let {
            // Any BenefitsView that is not a BenefitsActivity makes this cast throw.
            val view = it as BenefitsActivity
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.setNavigationOnClickListener {
                view.finish()
            }

            // The second argument matches the screen name tracked at the end of start.
            view.addFragment(
                RegistrationFragment.newInstance(view.origin, "Registration benefits"),
                com.zenlebex.b4f.R.id.welcomeContainer
            )

            val content1 = view.getString(R.string.benefits_content_1)
            val spannableContent1 = SpannableStringBuilder(content1)

            // Only the first "1" in the text is styled, and the text must contain one: for "Spare
            // 30%1" the span covers index 9 to 10.
            spannableContent1.setSpan(
                SuperscriptSpan(), content1.indexOf("1"), content1.indexOf("1") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The same single character is also drawn at half size, so it reads as a small raised
            // footnote mark.
            spannableContent1.setSpan(
                RelativeSizeSpan(0.5f), content1.indexOf("1"), content1.indexOf("1") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            view.findViewById<TextView>(R.id.benefitsContentTxt1).text = spannableContent1

            // The markers are passed in this order, "*" then "1", and "1" matches the digit styled
            // above.
            val footNotesList = ArrayList<String>()
            footNotesList.add("*")
            footNotesList.add("1")

            val footerLegalText = view.getString(R.string.footer_legal_text)
            view.findViewById<B4FTextView>(R.id.footnotes).text =
                view.footnotesHolder.getFootNotesText(footNotesList, footerLegalText)

            val welcomeContainer = view.findViewById<FrameLayout>(R.id.welcomeContainer)
            val viewTreeObserver = welcomeContainer.viewTreeObserver
            // The listener is given the observer it is registered on.
            viewTreeObserver.addOnGlobalLayoutListener(WelcomeLayoutListener(welcomeContainer, viewTreeObserver, view))

            val animationFileName = view.getString(R.string.animation_benefits_file_name)

            val benefitsAnimation = view.findViewById<LottieAnimationView>(R.id.benefitsAnimation)
            benefitsAnimation.setAnimation(animationFileName)
            benefitsAnimation.a(LottieListenerLambda(0, view))
            // With INFINITE the animation loops instead of stopping after one pass.
            benefitsAnimation.repeatCount = LottieDrawable.INFINITE
            benefitsAnimation.f()
        }
        trackingUtils.trackScreen("Registration benefits")
    }
}
