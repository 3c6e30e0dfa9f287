/*
 * Holds a campaign's raw fields as mutable vars; all are nullable except code, and every field has
 * a default.
 */
package com.zenlebex.service.model

import java.util.Date

data class RawCampaign(
        var id: String? = null,
        var type: String? = null,
        var name: String? = null,
        var code: String = "",
        var start: Date? = null,
        var end: Date? = null,
        var headline: String? = null,
        var productSetId: String? = null
)
