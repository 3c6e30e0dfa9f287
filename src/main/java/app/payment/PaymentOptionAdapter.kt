/*
 * Binds payment options into list rows where exactly one row is selected. A row click stores its
 * position in selectedPosition and rebinds every row. Only the selected row works out which saved
 * option and which add option apply, using paymentOptionsList and paymentOptions.addOptions. Its
 * action button then either reports the saved option for changing or offers adding a new one. Rows
 * are built by looking up each child view by id, and creation fails when any of them is missing.
 */
package app.payment

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPaymentSelectionBinding
import app.common.adapter.ListAdapterBase
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton

class PaymentOptionAdapter(
  private val requestManager: RequestManager,
  private val onPaymentOptionSelected: (position: Int, paymentOption: PaymentOption) -> Unit,
  private val onAddPaymentOptionSelected: (selectedPaymentOption: PaymentOption, paymentOption: AddPaymentOption) -> Unit,
  private val onAddPaymentClick: (addPaymentOption: AddPaymentOption) -> Unit,
) : ListAdapterBase<PaymentOption, RecyclerView.ViewHolder>() {

  /**
   * Adapter position of the checked row; it starts at the first row and changes on a row click or
   * when assigned from outside.
   */
  var selectedPosition: Int = 0
  /**
   * Saved option resolved for the selected row; it is kept across binds, so a card lookup with an
   * out-of-range index leaves the previous value in place.
   */
  private var selectedPaymentOption: PaymentOption? = null
  /**
   * Index into paymentOptionsList, not into the adapter's items, used when the selected row's type
   * id is CREDITCARD.
   */
  var creditCardIndex: Int = 0

  /**
   * Rewritten on every bind of the selected row, so it tells whether that row last showed the
   * add-option hint.
   */
  var paymentHintVisible: Boolean = false
  /**
   * Both lateinit properties must be set before a selected row is bound; they are read only in
   * that case.
   */
  lateinit var paymentOptions: PaymentOptions
  lateinit var paymentOptionsList: List<PaymentOption>
  private var selectedAddPaymentOption: AddPaymentOption? = null


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as PaymentOptionViewHolder
    val paymentOption = getItem(position)
    with(holder.binding) {
      // Rows other than the last keep their bottom spacing; the last row hides both spacers.
      bottomSpace.setVisibleOrGone(position != items.size - 1)
      paymentMethodInfoBottomPadding.setVisibleOrGone(position != items.size - 1)
      val isSelectedPayment = selectedPosition == position
      radioButtonPayment.isChecked = isSelectedPayment
      // Only the checked row's radio button accepts clicks; other rows are selected through the
      // root view's click listener.
      radioButtonPayment.isClickable = isSelectedPayment
      paymentMethodName.text = paymentOption.label

      val iconUrl = paymentOption.type.logoUrl
      requestManager.load(iconUrl).into(imageViewLogo)

      // Shown only on the selected row, subject to case-insensitive checks on both ids for PAYPAL and SOFORT.
      paymentMethodInfo.setVisibleOrGone(
        isSelectedPayment
          && !paymentOption.type.id.equals("PAYPAL", ignoreCase = true) && !paymentOption.id.equals("PAYPAL", ignoreCase = true)
          && !paymentOption.type.id.equals("SOFORT", ignoreCase = true) && !paymentOption.id.equals("SOFORT", ignoreCase = true))

      val paymentMethodButton = paymentMethodActionButton
      val targetView = root

      if (isSelectedPayment) {
        // The add option that shares the row's type id, or null if there is none; both the Change
        // button and the hint use it.
        selectedAddPaymentOption = paymentOptions.addOptions.find{ it.type.id == paymentOption.type.id }

        if (paymentOption.type.id != "CREDITCARD") {
            // The first enabled option of the same type; null when there is none, which hides the
            // details and may show the hint.
            selectedPaymentOption = paymentOptionsList.find { it.type.id == paymentOption.type.id && !it.disabled }

        } else {
          // Credit cards pick by creditCardIndex instead of matching the type; for example, index
          // 2 in a two-item list keeps the earlier value.
          if (paymentOptionsList.isNotEmpty() && creditCardIndex < paymentOptionsList.size) {
            selectedPaymentOption = paymentOptionsList.get(creditCardIndex)
          }
        }
        paymentMethodDetails.setVisibleIf(selectedPaymentOption != null)
        selectedPaymentOption?.let { selected ->
          paymentMethodDetails.text = selected.label
          paymentMethodButton.text = targetView.context.getString(R.string.change)
          // "Change" opens the choice for the type (the saved cards for a card), where one is offered.
          paymentMethodButton.setOnClickListener {
            onAddPaymentOptionSelected.invoke(selected, selectedAddPaymentOption ?: return@setOnClickListener)
          }
        }
      }

      // Set only when no saved option was resolved, so the Change button and the add hint never
      // both apply in one bind.
      val addPaymentOption = if (selectedPaymentOption == null) {
          selectedAddPaymentOption
      } else null

      if (isSelectedPayment) {
        paymentHintVisible = addPaymentOption != null && paymentOption.label.isNotEmpty()
        paymentMethodHint.setVisibleIf(paymentHintVisible)

        if (paymentHintVisible) {
          paymentMethodHint.text = addPaymentOption?.description
          paymentMethodButton.text = addPaymentOption?.label
          // Replaces any earlier listener; the !! relies on paymentHintVisible having already
          // required addPaymentOption to be non-null.
          paymentMethodButton.setOnClickListener { onAddPaymentClick.invoke(addPaymentOption!!) }
        }
      }

      // Selecting stores the position and calls notifyDataSetChanged so every row is rebound with
      // only the new row checked, then reports the choice.
      targetView.setOnClickListener {
        selectedPosition = position
        notifyDataSetChanged()
        onPaymentOptionSelected.invoke(position, paymentOption)
      }
    }

  }

  /**
   * viewType is ignored; every row inflates the same layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_selection, parent, false)
    // Each required child is looked up in turn; the id of the first missing one is reported.
    var missingId = R.id.bottomSpace
    val bottomSpace: View? = ViewBindings.findChildViewById<View>(view, R.id.bottomSpace)
    if (bottomSpace != null) {
      missingId = R.id.imageViewLogo
      val imageViewLogo = ViewBindings.findChildViewById<View>(view, R.id.imageViewLogo) as ImageView?
      if (imageViewLogo != null) {
        missingId = R.id.paymentMethodActionButton
        val paymentMethodActionButton = ViewBindings.findChildViewById<View>(view, R.id.paymentMethodActionButton) as MaterialButton?
        if (paymentMethodActionButton != null) {
          missingId = R.id.paymentMethodDetails
          val paymentMethodDetails = ViewBindings.findChildViewById<View>(view, R.id.paymentMethodDetails) as TextView?
          if (paymentMethodDetails != null) {
            missingId = R.id.paymentMethodHint
            val paymentMethodHint = ViewBindings.findChildViewById<View>(view, R.id.paymentMethodHint) as TextView?
            if (paymentMethodHint != null) {
              missingId = R.id.paymentMethodInfo
              val paymentMethodInfo = ViewBindings.findChildViewById<View>(view, R.id.paymentMethodInfo) as LinearLayout?
              if (paymentMethodInfo != null) {
                missingId = R.id.paymentMethodInfoBottomPadding
                val paymentMethodInfoBottomPadding: View? = ViewBindings.findChildViewById<View>(view, R.id.paymentMethodInfoBottomPadding)
                if (paymentMethodInfoBottomPadding != null) {
                  missingId = R.id.paymentMethodName
                  val paymentMethodName = ViewBindings.findChildViewById<View>(view, R.id.paymentMethodName) as TextView?
                  if (paymentMethodName != null) {
                    missingId = R.id.paymentSelector
                    // paymentSelector must exist, but it is not kept in the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.paymentSelector) as RelativeLayout?) != null) {
                      missingId = R.id.radioButtonPayment
                      val radioButtonPayment = ViewBindings.findChildViewById<View>(view, R.id.radioButtonPayment) as RadioButton?
                      if (radioButtonPayment != null) {
                        return PaymentOptionViewHolder(
                          ItemPaymentSelectionBinding(
                            view as RelativeLayout, bottomSpace, imageViewLogo, paymentMethodActionButton,
                            paymentMethodDetails, paymentMethodHint, paymentMethodInfo,
                            paymentMethodInfoBottomPadding, paymentMethodName, radioButtonPayment
                          )
                        )
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; missingId then names that view's resource.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  class PaymentOptionViewHolder(val binding: ItemPaymentSelectionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
      const val viewType = 0
    }
  }

}
