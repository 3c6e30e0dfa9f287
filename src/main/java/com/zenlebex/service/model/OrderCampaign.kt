/*
 * A mutable, nullable name and code pair marked for Parceler serialization.
 */
package com.zenlebex.service.model

import org.parceler.Parcel

@Parcel
data class OrderCampaign(
    var name: String?,
    var code: String?
)
