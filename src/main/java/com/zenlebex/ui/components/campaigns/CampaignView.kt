/*
 * Declares what a campaign screen must offer its presenter: paged item lists, a game, dialogs, a
 * title, loading and refresh state, and filter flags.
 */
package com.zenlebex.ui.components.campaigns

import com.zenlebex.models.CampaignItemData
import com.zenlebex.service.model.Game
import app.mvp.BaseView2

interface CampaignView : BaseView2 {

    fun showCampaignItems(page: Int, data: List<CampaignItemData>)

    fun showGame(game: Game)

    fun showDialog(title: String, message: String)
    fun showTitle(title: String?)
    fun hideLoading()

    /**
     * Each flag defaults to false, so callers name only the flags they set to true.
     */
    fun setFilters(color: Boolean = false, size: Boolean = false, brand: Boolean = false)
    fun setRefreshing(refreshing: Boolean)
}
