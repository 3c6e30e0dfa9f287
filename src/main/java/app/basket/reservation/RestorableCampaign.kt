package app.basket.reservation

import app.basket2.LocalBasketEntry

/**
 * An entry the "basket expired" sheet offers to restore: the local basket entries that
 * ProductBasketPresenter.loadBasketItems delivers.
 */
typealias RestorableCampaign = LocalBasketEntry
