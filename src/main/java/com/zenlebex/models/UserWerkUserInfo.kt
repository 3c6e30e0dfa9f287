/*
 * Holds fourteen mutable strings for an order, a voucher and a person's name, address and
 * contacts, each empty by default; @Parcel lets Parceler's wrapper copy them by field name.
 */
package com.zenlebex.models

import org.parceler.Parcel

@Parcel
data class UserWerkUserInfo(
    var orderId: String = "",
    var orderTotal: String = "",
    var voucherCode: String = "",

    var firstName: String = "",
    var lastName: String = "",
    var title: String = "",
    var postalCode: String = "",
    var city: String = "",
    var street: String = "",
    var houseNumber: String = "",
    var email: String = "",
    var birthday: String = "",
    var phone: String = "",
    var country: String = ""
)
