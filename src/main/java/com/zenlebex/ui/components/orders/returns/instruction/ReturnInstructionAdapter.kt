/*
 * Renders return instructions in a RecyclerView by mapping each ReturnInstructionItem to one of
 * five row layouts. getItemViewType picks a type number from the item's subtype and, for Info and
 * Instructions items, from whether the return type is QR_CODE. onCreateViewHolder inflates the
 * binding for that number, and onBindViewHolder passes the item to that holder's bind. The QR row
 * starts an image load, and its ImageLoadListener writes the bitmap into qrBitmap, which the share
 * button later passes to onBitmapLoaded.
 */
package com.zenlebex.ui.components.orders.returns.instruction

import app.common.adapter.ListAdapterBase
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenlebex.R
import com.zenlebex.service.model.Address
import databinding.ItemOrderReturnQrCodeInfoBinding
import databinding.ItemReturnDocCodeStepBinding
import databinding.ItemReturnDocLabelStepBinding
import databinding.LayoutInfoBoxBinding
import databinding.TextviewHeaderBinding
import app.scroll.dpToPx
import app.scroll.setBoldHighlightedText
import app.scroll.setVisibleIf
import app.glide.ImageLoader
import app.basket3.loadImageWithListener
import app.returns.ReturnType

/**
 * Adapter for the order return instruction steps.
 */
class ReturnInstructionAdapter(
    private val imageLoader: ImageLoader.UrlLoader,
    val onCodeAction: (String, Boolean) -> Unit,
    private val onBitmapLoaded: (Bitmap) -> Unit,
) : ListAdapterBase<ReturnInstructionItem, RecyclerView.ViewHolder>() {

    // Bitmap of the loaded QR code image
    var qrBitmap: Bitmap? = null

    /**
     * These numbers must match the branches of onCreateViewHolder. Title is 0, Info is 3 for
     * QR_CODE returns and 1 otherwise, and Instructions is 4 for QR_CODE and 2 otherwise. For
     * example, an Info item with a non-QR return type yields 1 and gets an InfoBoxViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ReturnInstructionItem.Title -> 0
            is ReturnInstructionItem.Info -> if (item.returnType == ReturnType.QR_CODE) 3 else 1
            is ReturnInstructionItem.Instructions -> if (item.returnType == ReturnType.QR_CODE) 4 else 2
        }
    }

    /**
     * The cast holds because every holder created below extends BaseViewHolder, and each bind
     * casts the item back to the subtype its view type implies.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(getItem(position))
    }

    /**
     * getItemViewType returns only 0 to 4, so the throwing branch is reached only if the two
     * mappings stop matching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> TextHeaderViewHolder(
                TextviewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            1 -> InfoBoxViewHolder(LayoutInfoBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> LabelStepViewHolder(
                ItemReturnDocLabelStepBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            3 -> QrCodeViewHolder(
                ItemOrderReturnQrCodeInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            4 -> DocCodeStepViewHolder(
                ItemReturnDocCodeStepBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }

    /**
     * The class is inner so each holder can reach the adapter's callbacks, imageLoader and
     * qrBitmap. Because binding is typed as ViewBinding, subclasses cast it back before use.
     */
    abstract inner class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: ReturnInstructionItem)
    }

    inner class TextHeaderViewHolder(binding: TextviewHeaderBinding) : BaseViewHolder(binding) {
        override fun bind(item: ReturnInstructionItem) {
            // Smart-casts the stored binding and the item to the concrete types this row was
            // created for; a mismatch throws ClassCastException.
            binding as TextviewHeaderBinding
            item as ReturnInstructionItem.Title
            binding.subtitle.text = item.title
        }
    }

    inner class InfoBoxViewHolder(binding: LayoutInfoBoxBinding) : BaseViewHolder(binding) {
        override fun bind(item: ReturnInstructionItem) {
            binding as LayoutInfoBoxBinding
            item as ReturnInstructionItem.Info
            // The margin is set again on every bind, so a recycled view also gets 16dp converted
            // to pixels.
            itemView.updateLayoutParams<RecyclerView.LayoutParams> { topMargin = dpToPx(16) }
            binding.txtInfo.setBoldHighlightedText(
                binding.root.resources.getString(
                    R.string.order_ite_return_instruction_box_message,
                    item.email,
                ),
            )
        }
    }

    inner class LabelStepViewHolder(binding: ItemReturnDocLabelStepBinding) : BaseViewHolder(binding) {
        override fun bind(item: ReturnInstructionItem) {
            binding as ItemReturnDocLabelStepBinding
            item as ReturnInstructionItem.Instructions
            // For Country.AT, the DHL image is hidden and the imgHermes view shows the
            // ic_post_at_logo drawable instead.
            if (item.country == Address.Country.AT) {
                binding.imgDHL.setVisibleIf(false)
                binding.imgHermes.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_post_at_logo,
                    ),
                )
            }
            // The Boolean tells onCodeAction which string it received: true with returnSlip, false
            // with returnLabel.
            binding.btnReturnSlip.setOnClickListener { onCodeAction(item.returnSlip, true) }
            binding.btnParcelLabel.setOnClickListener { onCodeAction(item.returnLabel, false) }
        }
    }

    inner class DocCodeStepViewHolder(binding: ItemReturnDocCodeStepBinding) : BaseViewHolder(binding) {
        override fun bind(item: ReturnInstructionItem) {
            binding as ItemReturnDocCodeStepBinding
            item as ReturnInstructionItem.Instructions
            if (item.country == Address.Country.AT) {
                binding.imgDHL.setVisibleIf(false)
                binding.imgHermes.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_post_at_logo,
                    ),
                )
                // For AT, this row also hides txtStep2Detail4, which the label step does not have.
                binding.txtStep2Detail4.setVisibleIf(false)
            }
        }
    }

    inner class QrCodeViewHolder(binding: ItemOrderReturnQrCodeInfoBinding) : BaseViewHolder(binding) {
        override fun bind(item: ReturnInstructionItem) {
            binding as ItemOrderReturnQrCodeInfoBinding
            item as ReturnInstructionItem.Info
            itemView.updateLayoutParams<RecyclerView.LayoutParams> { topMargin = dpToPx(16) }
            // Without a qrCodeUrl no load starts and qrBitmap keeps its previous value. Each bind
            // with a URL creates a new ImageLoadListener, which overwrites qrBitmap when Glide
            // delivers the image.
            item.qrCodeUrl?.let {
                loadImageWithListener(
                    imageLoader,
                    it,
                    binding.imgQRCode,
                    ImageLoadListener(this@ReturnInstructionAdapter),
                    true,
                )
            }

            item.email.let { email ->
                val infoBox = binding.layoutInfoBox.txtInfo
                // An empty email hides the info text instead of formatting the message with a
                // blank value.
                if (email.isEmpty()) {
                    infoBox.setVisibleIf(false)
                } else {
                    infoBox.setBoldHighlightedText(
                        binding.root.resources.getString(R.string.order_ite_return_instruction_box_message, email),
                    )
                }
            }

            // qrBitmap is read when the button is tapped, so a tap before the image has loaded
            // does nothing.
            binding.imgShare.setOnClickListener {
                qrBitmap?.let { onBitmapLoaded(it) }
            }
        }
    }
}
