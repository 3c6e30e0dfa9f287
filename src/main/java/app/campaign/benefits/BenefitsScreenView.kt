/*
 * Declares startAnimation, which the benefits screen runs when animated.
 */
package app.campaign.benefits

import app.mvp.BaseView2

interface BenefitsScreenView : BaseView2 {
    fun startAnimation()
}
