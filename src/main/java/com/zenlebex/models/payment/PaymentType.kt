/*
 * Payment type identified by an id string, with a logo URL; both default to empty.
 */
package com.zenlebex.models.payment

import org.parceler.Parcel

@Parcel
class PaymentType(val id: String = "", val logoUrl: String = "")
