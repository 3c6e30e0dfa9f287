/*
 * Adds a filter-selection callback to BaseView typed with BenefitsListView.
 */
package app.campaign.benefits

import com.zenlebex.service.model.ProductsFilterCriteria
import app.mvp.BaseView

interface ProductsFilterPresenter : BaseView<BenefitsListView> {
    fun onFilterSelected(criteria: ProductsFilterCriteria)
}
