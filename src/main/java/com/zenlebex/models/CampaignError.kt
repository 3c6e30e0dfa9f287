/*
 * Maps each campaign failure state to the string resource that describes it.
 */
package com.zenlebex.models

import com.zenlebex.R

enum class CampaignError(val errorRes: Int) {

    EXPIRED(R.string.campaign_expired),
    UNAVAILABLE(R.string.campaign_not_available),
    NOT_STARTED(R.string.campaign_not_started),
}
