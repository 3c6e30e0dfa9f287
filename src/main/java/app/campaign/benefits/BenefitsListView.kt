/*
 * Declares the view callbacks: benefit pairs, a data-ready signal, and products with their total
 * count.
 */
package app.campaign.benefits

import com.zenlebex.models.layouts.ImageTextPair
import com.zenlebex.service.model.Product
import app.mvp.BaseView2

interface BenefitsListView : BaseView2 {
    fun showBenefitPairs(benefitsList: List<ImageTextPair>)
    fun onDataReady()
    fun showProductsPage(totalCount: Int, products: Collection<Product>)
}
