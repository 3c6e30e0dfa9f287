/*
 * Contract the newsletter presenter drives: loading, empty and error states, the option list and
 * errors; every setState flag not passed is false.
 */
package com.zenlebex.settings.newsletter

import com.zenlebex.service.model.newsletter.NewsLetterOption
import app.mvp.BaseView2

interface NewsletterView : BaseView2 {

    fun setState(loading: Boolean = false,
                 empty: Boolean = false,
                 error: Boolean = false)

    fun showOptions(data: List<NewsLetterOption>)

    fun showProgress(visible: Boolean)

    fun showError()

    fun resetView()

    fun showUpdateError()

}
