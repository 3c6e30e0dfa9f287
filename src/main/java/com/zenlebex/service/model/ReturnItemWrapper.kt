/*
 * Annotated for Parceler, this ties a full OrderItem to a chosen return reason code and label; its
 * properties are var, so they can be reassigned.
 */
package com.zenlebex.service.model

import org.parceler.Parcel

@Parcel
data class ReturnItemWrapper(
    var orderItem: OrderItem,
    var returnReasonCode: String,
    var returnReasonLabel: String
)
