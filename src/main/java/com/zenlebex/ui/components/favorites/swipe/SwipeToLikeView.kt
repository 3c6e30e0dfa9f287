/*
 * Screen callbacks that the swipe presenter drives: a card with an optional next-card preview,
 * load states, title, product details, end, tutorial, intro and messages.
 */
package com.zenlebex.ui.components.favorites.swipe

import com.zenlebex.service.model.Product
import app.mvp.BaseView2

interface SwipeToLikeView : BaseView2 {
  fun showCard(
    product: Product,
    nextProduct: Product?,
    hasSwipedToShop: Boolean
  )

  fun setContentVisible(isVisible: Boolean)

  /**
   * All flags default to false, so each call names only the one state it sets.
   */
  fun setViewState(
    isLoading: Boolean = false,
    isEmpty: Boolean = false,
    isError: Boolean = false
  )

  fun showTitle(title: String?)

  fun showProductInfo(product: Product, productSetId: String, category: String)

  fun showNoNetwork()

  fun showEndOfList()

  fun showTutorial()

  fun showIntro(position: Int)

  fun showMessage(message: String, title: String = "", isSmall: Boolean = false)
}
