package com.zenlebex.service.model

import common.app.ui.components.items.ContentItem

class LogInBanner(bannerTitle: String) : ContentItem() {

  init {
    // The banner's only content is its title, set once at construction.
    setTitle(bannerTitle)
  }

  // item type of the log-in banner
  override fun getItemType() = 6
}
