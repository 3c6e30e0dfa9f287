/*
 * Switches a status area between empty, loading, error and voucher-empty states. Construction
 * inflates view_status, requires every listed child to exist, wraps the children in a binding and
 * builds a connectivity-message use case. setContent, showLoading, showError and showEmpty each
 * call hideStatusLayout first, then pass a bit mask to setViewVisibility, which toggles four
 * children, one bit each. A running retry animation makes showError keep its text and makes
 * showRetry stop it.
 */
package com.zenlebex.ui.common.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintButtonBinding
import app.binding.ViewStatusBinding
import app.connectivity.FetchConnectivityMessageUseCase
import app.di.AppComponent
import app.di.AppComponent as AppComponentImpl
import app.scroll.getActivity
import app.scroll.setGoneOrInvisible
import app.scroll.setVisibleOrGone
import app.setup.ConfigProvider
import com.airbnb.lottie.LottieAnimationView
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.widget.B4FTextView
import com.google.android.material.button.MaterialButton

@Suppress("SameParameterValue")
internal class StatusView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    val binding: ViewStatusBinding
    lateinit var fetchConnectivityMessageUseCase: FetchConnectivityMessageUseCase

    init {
        // The layout is inflated unattached and added explicitly; its root must be a
        // RelativeLayout, or the statusLayout cast below throws.
        val view = LayoutInflater.from(context).inflate(R.layout.view_status, this, false)
        addView(view)

        // Fails like a generated view binding when the layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnInviteFriends = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnInviteFriends)
            ?: missingView(R.id.btnInviteFriends)
        val emptyView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.emptyView)
            ?: missingView(R.id.emptyView)
        val emptyViewIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.emptyViewIcon)
            ?: missingView(R.id.emptyViewIcon)
        val emptyViewSubTitle = ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewSubTitle)
            ?: missingView(R.id.emptyViewSubTitle)
        val emptyViewSubTitle2 = ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewSubTitle2)
            ?: missingView(R.id.emptyViewSubTitle2)
        val emptyViewTitle = ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewTitle)
            ?: missingView(R.id.emptyViewTitle)
        // Lookups whose results are discarded still require the view to exist, so construction
        // fails at once on a layout that does not match.
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.errorAnimation)
            ?: missingView(R.id.errorAnimation)
        val errorView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.errorView)
            ?: missingView(R.id.errorView)
        val errorViewBody = ViewBindings.findChildViewById<B4FTextView>(view, R.id.errorViewBody)
            ?: missingView(R.id.errorViewBody)
        val errorViewContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.errorViewContent)
            ?: missingView(R.id.errorViewContent)
        val errorViewTitle = ViewBindings.findChildViewById<TextView>(view, R.id.errorViewTitle)
            ?: missingView(R.id.errorViewTitle)
        val progressView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressView)
            ?: missingView(R.id.progressView)
        val retryAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.retryAnimation)
            ?: missingView(R.id.retryAnimation)
        val retryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.retryButton)
            ?: missingView(R.id.retryButton)
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollViewEmptyVoucher)
            ?: missingView(R.id.scrollViewEmptyVoucher)
        val statusLayout = view as RelativeLayout
        ViewBindings.findChildViewById<ImageView>(view, R.id.verticalBanner)
            ?: missingView(R.id.verticalBanner)
        val voucherEmptyView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.voucherEmptyView)
            ?: missingView(R.id.voucherEmptyView)

        binding = ViewStatusBinding(
            statusLayout,
            btnInviteFriends,
            emptyView,
            emptyViewIcon,
            emptyViewSubTitle,
            emptyViewSubTitle2,
            emptyViewTitle,
            errorView,
            errorViewBody,
            errorViewContent,
            errorViewTitle,
            progressView,
            retryAnimation,
            retryButton,
            statusLayout,
            voucherEmptyView
        )

        // applicationComponent is declared below init but has only a getter, so reading it here
        // does not depend on any initializer having run; the view must sit in an activity whose
        // application is a B4FApp, or the cast in that getter throws.
        val applicationComponent = this.applicationComponent as AppComponentImpl
        fetchConnectivityMessageUseCase = FetchConnectivityMessageUseCase(
            ConfigProvider.provideRemoteConfig(applicationComponent.component),
            applicationComponent.gson.get()
        )
    }

    private val applicationComponent: AppComponent
        get() = (context?.getActivity()?.application as B4FApp).serviceContainer

    /**
     * 13 is 8 + 4 + 1, so only bit 1, the empty view, is clear; ids of 0 or below are then
     * skipped, so a call with only a title changes the title and keeps the subtitles and icon from
     * earlier calls.
     */
    fun setContent(
        @StringRes title: Int = 0,
        @StringRes subTitle: Int = 0,
        @StringRes subTitle2: Int = 0,
        @DrawableRes icon: Int = 0
    ) {
        hideStatusLayout()

        // Only the empty view stays visible
        setViewVisibility(13)

        if (title > 0) {
            binding.emptyViewTitle.setText(title)
        }
        if (subTitle > 0) {
            binding.emptyViewSubTitle.setText(subTitle)
        }
        if (subTitle2 > 0) {
            binding.emptyViewSubTitle2.setText(subTitle2)
        }
        if (icon > 0) {
            binding.emptyViewIcon.setImageResource(icon)
        }
    }

    /**
     * Same as setContent, but callers must pass all four ids; ids of 0 or below are still skipped.
     */
    fun showMessage(
        @StringRes title: Int,
        @StringRes subTitle: Int,
        @StringRes subTitle2: Int,
        @DrawableRes icon: Int
    ) = setContent(title, subTitle, subTitle2, icon)

    /**
     * The voucher empty view with its invite button.
     */
    val emptyBinding: ConstraintButtonBinding
        get() = ConstraintButtonBinding(binding.voucherEmptyView, binding.btnInviteFriends)

    /**
     * 11 is 8 + 2 + 1, so only bit 2, the progress view, is clear.
     */
    fun showLoading() {
        hideStatusLayout()

        // Only the progress view stays visible
        setViewVisibility(11)
    }

    fun showRetry() {
        binding.retryAnimation.run {
            // Unlike the other show methods, this never calls setViewVisibility; the animation is
            // stopped and rewound to frame 0 only while it runs, and the root gets
            // setGoneOrInvisible(true) either way.
            if (isAnimating) {
                setGoneOrInvisible(true)
                cancelAnimation()
                setFrame(0)
            }
        }
        binding.statusLayout.setGoneOrInvisible(true)
    }

    fun showError(
        @StringRes description: Int = R.string.error_general_message,
        onRetry: () -> Unit
    ) {
        val title = R.string.error_general_title

        // The listener is replaced before the animation check, so even after the early return the
        // newest onRetry is wired to the button.
        binding.retryButton.setOnClickListener {
            onRetry()
        }

        with(binding.retryAnimation) {
            if (isAnimating) return // otherwise update text
        }

        // 14 is 8 + 4 + 2, so only bit 0, the error view, is clear.
        hideStatusLayout()

        // Only the error view stays visible
        setViewVisibility(14)
        // Zero-length animators drop the content and button to alpha 0; the two 300 ms animators
        // below then raise each of them from 0 to 1 through setAlpha.
        fadeOut(0)

        binding.errorViewTitle.setText(title)
        binding.errorViewBody.setText(description)

        ObjectAnimator.ofFloat(binding.errorViewContent, "alpha", 0f, 1f)
            .setDuration(300)
            .start()
        ObjectAnimator.ofFloat(binding.retryButton, "alpha", 0f, 1f)
            .setDuration(300)
            .start()
    }

    // Each set bit hides a view: 1 error, 2 empty, 4 progress, 8 voucher empty view
    fun setViewVisibility(by: Int) {
        // Each line shifts bit n down to position 0 and masks it: with by = 13, 13 shr 1 and 1 is
        // 0, so the empty view gets true, while 13 shr 0 and 1 is 1, so the error view gets false.
        binding.emptyView.setVisibleOrGone((by shr 1 and 0x0001) == 0)
        binding.errorView.setVisibleOrGone((by shr 0 and 0x0001) == 0)
        binding.progressView.setVisibleOrGone((by shr 2 and 0x0001) == 0)
        binding.voucherEmptyView.setVisibleOrGone((by shr 3 and 0x0001) == 0)
    }

    /**
     * Runs two alpha animators from 1 to 0 over millis; with 0, the alpha goes straight to 0.
     */
    fun fadeOut(millis: Long) {
        ObjectAnimator.ofFloat(binding.errorViewContent, "alpha", 1f, 0f)
            .setDuration(millis)
            .start()
        ObjectAnimator.ofFloat(binding.retryButton, "alpha", 1f, 0f)
            .setDuration(millis)
            .start()
    }

    fun hideStatusLayout() {
        // Passes true to the root layout, the same value setViewVisibility passes for a child
        // whose bit is clear.
        binding.statusLayout.setVisibleOrGone(true)
    }

    /** Hides the whole status layout, so the content under it shows. */
    fun hide() {
        binding.statusLayout.setGoneOrInvisible(true)
    }

    /**
     * 15 sets all four bits, so every child receives false.
     */
    fun hideAll() = setViewVisibility(15)

    /** Only the voucher empty view stays visible. */
    fun showEmpty() {
        hideStatusLayout()
        // 7 is 4 + 2 + 1, so only bit 3, the voucher empty view, is clear.
        setViewVisibility(7)
    }

    companion object {
        /**
         * Passing 0 to setViewVisibility leaves every bit clear, so all four children receive
         * true.
         */
        const val NO_FLAGS = 0
    }
}
