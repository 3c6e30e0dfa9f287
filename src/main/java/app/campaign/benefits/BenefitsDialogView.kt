/*
 * Declares setupContent, which fills the benefits dialog, animated or static.
 */
package app.campaign.benefits

import app.mvp.BaseView2

interface BenefitsDialogView : BaseView2 {
    fun setupContent(animated: Boolean)
}
