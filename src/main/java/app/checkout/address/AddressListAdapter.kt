package app.checkout.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddressCardBinding
import app.common.adapter.ListAdapterBase
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.Address

/**
 * RecyclerView Adapter for displaying a list of [Address] objects.
 *
 * This adapter is responsible for creating view holders and binding address data to them.
 * It also handles user interactions such as selecting an address or opening it for editing.
 */
class AddressListAdapter(
    val onEdit: (Address, position: Int) -> Unit,
    val onSelect: (Address, position: Int) -> Unit,
    var selectedPosition: Int,
    val radioVisible: Boolean
) : ListAdapterBase<Address, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bindData(position, getItem(position) as Address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AddressCardBinding
            .bind((LayoutInflater.from(parent.context).inflate(R.layout.checkout_cart_address_card, parent, false)))
        return AddressViewHolder(binding)
    }

    /**
     * ViewHolder for an address item in the list.
     *
     * @param binding The view binding for the address card layout.
     */
    inner class AddressViewHolder(val binding: AddressCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a [Address] object to the view holder's layout.
         *
         * @param position The position of the item in the adapter.
         * @param address The address data to display.
         */
        fun bindData(position: Int, address: Address) {
            binding.apply {
                radioButtonAddress.apply {
                    setVisibleOrGone(radioVisible)
                    // Only the selected row's radio is clickable. A tap on an unchecked radio
                    // falls through to the row's click listener, which does the selecting.
                    isChecked = selectedPosition == position
                    isClickable = isChecked
                }

                // Postal addresses show street and phone. Other types show the post number and
                // pack station in their place.
                val isPostalAddress = address.addressType == Address.Type.POSTALADDRESS

                addressRecipient.text = address.fullName
                // Visibility is set on every bind because holders are reused, and a reused holder
                // must not keep the previous row's state.
                addressContent.setVisibleOrGone(true)

                addressStreetAndNumber.apply {
                    setVisibleOrGone(isPostalAddress)
                    text = address.streetAndNumber
                }

                addressPhoneNumber.apply {
                    // Hidden when the phone number is empty or only whitespace.
                    setVisibleOrGone(isPostalAddress && address.phoneNo.trim().isNotEmpty())
                    text = address.phoneNo
                }

                addressPostID.apply {
                    setVisibleOrGone(!isPostalAddress)
                    text = address.postNo
                }

                addressPackStationNumber.apply {
                    setVisibleOrGone(!isPostalAddress)
                    text = address.packStation
                }

                addressPostalCodeAndCity.text = address.postalCodeAndCity

                addressAdditionalInfo.apply {
                    // Unlike the phone number, this is not trimmed, so whitespace-only info is
                    // still shown.
                    setVisibleOrGone(address.additionalInfo.isNotEmpty())
                    text = address.additionalInfo
                }

                addressSameAsDeliveryTxt.setVisibleOrGone(false)

                editButton.apply {
                    setVisibleOrGone(true)
                    setOnClickListener { onEdit.invoke(address, position) }
                }

                // The position is the one captured at bind time.
                root.setOnClickListener {
                    // The new selection is stored before the full refresh, so every row rebinds
                    // against it. The previously checked row unchecks itself, then the callback
                    // runs.
                    selectedPosition = position
                    notifyDataSetChanged()
                    onSelect.invoke(address, position)
                }
            }
        }
    }
}
