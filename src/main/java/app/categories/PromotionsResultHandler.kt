/*
 * Handles a loaded Promotions result for CategoriesFragmentPresenter. It appends the sets to the
 * presenter's list, moves each BESTSELLERS_1 set to the front, and fetches each set's first
 * product page to use that product's image on the card. presenter.toolbarHeight counts finished
 * fetches. When the count equals the list size, the handler appends a last viewed card (logged in)
 * or a login card and calls showPromotions.
 */
package app.categories

import com.zenlebex.R
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.LastSeenProduct
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.service.model.promotions.Promotions
import com.zenlebex.ui.components.categories.CategoriesFragmentPresenter
import androidx.core.app.applySchedulers

class PromotionsResultHandler(val presenter: CategoriesFragmentPresenter) : (Promotions) -> Unit {
    override fun invoke(promotions: Promotions) {
        // Sets are appended, so sets already in the list stay and count toward the size checked
        // below.
        presenter.promotedProductSets.addAll(promotions.promotedProductSets)

        val sortedPromotionSets = presenter.promotedProductSets.apply {
            // a copy is iterated because the list itself is reordered
            toList().forEach { promotedProductSet ->
                if (promotedProductSet.placement.equals("BESTSELLERS_1")) {
                    // For [A, B, C] with only B marked BESTSELLERS_1, B is removed and put back at
                    // 0, giving [B, A, C]; of two such sets, the later one ends up first.
                    val toIndex = indexOf(promotedProductSet)
                    removeAt(toIndex)
                    add(0, promotedProductSet)
                }
            }
        }

        // An empty list starts no fetch, and a null disposable skips its argument, so in both
        // cases the count never reaches the final step.
        sortedPromotionSets.forEach { promotedProductSet ->
            presenter.disposable?.add(
                presenter.sessionRepository.fetchProductPage(promotedProductSet.productSetId, null, null, null, 0, null, 0, null)
                    .applySchedulers()
                    .subscribe {
                        (it as PaginatedResponse<*>).items.firstOrNull()?.let { p -> promotedProductSet.imageUrl = (p as Product).imageUrl }
                        // With three sets, the third completed fetch brings the count to 3 and
                        // runs the final step once.
                        presenter.toolbarHeight++
                        if (presenter.toolbarHeight == presenter.promotedProductSets.size) {
                            if (presenter.remoteRepository.cache.isLoggedIn()) {
                                presenter.disposable?.add(
                                    presenter.remoteRepository.sessionStore.getLastSeenProducts(0)
                                        .applySchedulers()
                                        .subscribe {
                                            // The card is added only for a non-empty page. Its
                                            // image is taken from the first entry of
                                            // lastViewedProducts.products after the new items are
                                            // appended. showPromotions runs either way, with
                                            // showLoginText false.
                                            if (it.items.size > 0) {
                                                (presenter.lastViewedProducts.products as MutableList<LastSeenProduct>).addAll(it.items as List<LastSeenProduct>)
                                                val promotedProductSet = PromotedProductSet()
                                                promotedProductSet.imageUrl = ImageUrl((presenter.lastViewedProducts.products[0] as LastSeenProduct).imageUrl)
                                                promotedProductSet.title = presenter.userSessionStore.context.getString(R.string.recently_viewed_products_title)
                                                promotedProductSet.placement = "LAST_VIEWED"
                                                presenter.promotedProductSets.add(promotedProductSet)
                                            }
                                            presenter.getView()?.showPromotions(presenter.promotedProductSets, false)
                                        }
                                )
                            } else {
                                // Logged-out users get a card with no product set; passing true
                                // makes the fragment ask the presenter for the login text.
                                val promotedProductSet = PromotedProductSet()
                                promotedProductSet.placement = "login_card"
                                presenter.promotedProductSets.add(promotedProductSet)
                                presenter.getView()?.showPromotions(presenter.promotedProductSets, true)
                            }
                        }
                    }
            )
        }
    }
}
