package com.zenlebex.settings.newsletter

import com.zenlebex.service.model.newsletter.NewsLetterOption
import app.mvp.BaseView2

interface NewsletterView : BaseView2 {

    fun setupToolbarAndList()

    fun updateStatus(isLoading: Boolean, isEmpty: Boolean, hasError: Boolean)

    fun showNewsletters(options: List<NewsLetterOption>)

    fun showBenefitsDialog()

    fun setLoading(loading: Boolean)

    fun showInfoDialog()

    /**
     * Flags left out default to false, so setState(error = true) also clears loading and empty.
     */
    fun setState(loading: Boolean = false,
                 empty: Boolean = false,
                 error: Boolean = false) = updateStatus(loading, empty, error)

    fun showOptions(data: List<NewsLetterOption>) = showNewsletters(data)

    fun showProgress(visible: Boolean) = setLoading(visible)

    /**
     * A logged-out user cannot subscribe, so the benefits of an account are shown instead.
     */
    fun showError() = showBenefitsDialog()

    fun resetView() {}

    fun showUpdateError() = showInfoDialog()

}
