/*
 * Groupie list row for an existing payment option; each bind sets the label text and starts a
 * Glide load of the logo URL of the option's type into the logo view.
 */
package com.zenlebex.models.payment

import com.zenlebex.R
import com.bumptech.glide.RequestManager
import com.xwray.groupie.Item

import kotlinx.android.synthetic.main.item_payment_option.view.*

import r1.k.a.i

class PaymentOptionItem(val paymentOption: PaymentOption, val requestManager: RequestManager) : Item<i>() {
  override fun getLayout() = R.layout.item_payment_option

  override fun bind(viewHolder: i, position: Int) {
    viewHolder.itemView.apply {
      label.text = paymentOption.label
      requestManager
        .load(paymentOption.type.logoUrl)
        .into(logo)
    }
  }
}
