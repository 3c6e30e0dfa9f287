/*
 * Declares what the promoted-products presenter needs from its view: showing the loaded products
 * and opening a product set.
 */
package com.zenlebex.ui.components.campaigns.views

import com.zenlebex.service.model.Product
import com.zenlebex.service.model.promotions.PromotedProductSet

import app.mvp.BaseView2

interface PromotedProductsMvpView : BaseView2 {
    fun showProducts(products: ArrayList<Product>)
    fun openProductSet(set: PromotedProductSet)
}
