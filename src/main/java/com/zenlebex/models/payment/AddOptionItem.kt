/*
 * Groupie list row for an option to add a payment method: bind writes the option's label and has
 * Glide load the logo URL of its type into the logo image.
 */
package com.zenlebex.models.payment

import com.zenlebex.R
import com.bumptech.glide.RequestManager
import com.xwray.groupie.Item

import kotlinx.android.synthetic.main.item_add_payment.view.*

import r1.k.a.i

class AddOptionItem(val addOption: AddPaymentOption, val imageLoader: RequestManager) : Item<i>() {
  override fun getLayout() = R.layout.item_add_payment

  override fun bind(viewHolder: i, position: Int) {
    viewHolder.itemView.apply {
      label.text = addOption.label
      imageLoader
        .load(addOption.type.logoUrl)
        .into(logo)
    }
  }
}
