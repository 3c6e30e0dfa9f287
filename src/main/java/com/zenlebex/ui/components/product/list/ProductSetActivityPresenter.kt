/*
 * Gives the product-set screen access to a local user store and analytics tracker; it adds no
 * members of its own.
 */
package com.zenlebex.ui.components.product.list

import app.localstore.LocalUserStore
import app.ui.dialogs.MessageView
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.ui.base.BasePresenter

class ProductSetActivityPresenter(val locationRepository: LocalUserStore, val firebaseAnalyticsTracker: AnalyticsTracker) :
    BasePresenter<MessageView>()
