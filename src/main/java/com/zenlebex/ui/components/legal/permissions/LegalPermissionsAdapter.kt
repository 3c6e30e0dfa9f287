/*
 * Renders the legal permissions as one header, the permission rows and one footer, telling the
 * placeholders apart by their sentinel titles. Each permission row shows a switch, an expandable
 * description and a nested list of options. Taps change the LegalPermission objects in place and
 * then rebind the row by position, so the activity later reads these same objects. The footer
 * opens the terms-of-use asset and the privacy page in WebActivity, and the header binds nothing.
 */
package com.zenlebex.ui.components.legal.permissions

import app.common.adapter.ListAdapterBase
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenlebex.databinding.ItemLegalPermissionBinding
import com.zenlebex.databinding.ItemLegalPermissionsFooterBinding
import com.zenlebex.databinding.ItemLegalPermissionsHeaderBinding
import com.zenlebex.models.legal.LegalPermission
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.common.WebActivity
import app.scroll.setVisibleIf
class LegalPermissionsAdapter(
    private val context: Context,
) : ListAdapterBase<LegalPermission, RecyclerView.ViewHolder>() {

    /**
     * A row whose title equals a sentinel constant gets that placeholder's layout; every other
     * title is treated as a real permission.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).title) {
            ITEM_HEADER -> TYPE_HEADER
            ITEM_FOOTER -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                binding = ItemLegalPermissionsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            TYPE_FOOTER -> FooterViewHolder(
                binding = ItemLegalPermissionsFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else ->
                PermissionItemViewHolder(
                    binding = ItemLegalPermissionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
        }

    /**
     * All three holders created above extend BindingViewHolder, so this cast holds for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).bind(getItem(position), position)
    }

    /**
     * Collects every item except the two placeholders, whatever its isEnabled flag. Callers get
     * the real permissions in list order with their current state.
     */
    fun getEnabledPermissions(): ArrayList<LegalPermission> {
        val enabledItems = arrayListOf<LegalPermission>()
        val permissions = items

        permissions.forEach {
            if (it.title != ITEM_FOOTER && it.title != ITEM_HEADER) {
                enabledItems.add(it)
            }
        }

        return enabledItems
    }

    private inner class PermissionItemViewHolder(binding: ItemLegalPermissionBinding) :
        BindingViewHolder(binding) {

        override fun bind(permission: LegalPermission, position: Int) = with(binding as ItemLegalPermissionBinding) {

            // The switch follows the options, not permission.isEnabled. It is on when at least one
            // option is enabled, and off when there are no options.
            val isEnablePermission = permission.options.any { it.isEnabled == true }

            layoutLegalPermissionHeader.permissionSwitch.isChecked = isEnablePermission
            layoutLegalPermissionHeader.permissionSwitch.isEnabled =
                permission.isUserInteractionEnabled
            // A click listener rather than a checked-change listener, so setting isChecked above
            // during bind does not fire it.
            layoutLegalPermissionHeader.permissionSwitch.setOnClickListener {
                // Applies the switch state to the permission and all of its options
                val isChecked = layoutLegalPermissionHeader.permissionSwitch.isChecked
                permission.isEnabled = isChecked
                permission.options.forEach { it.isEnabled = isChecked }
                permissionOptions.adapter?.notifyDataSetChanged()
            }
            layoutLegalPermissionHeader.title.text = permission.title
            permissionContent.visibility = if (permission.isExpanded) View.VISIBLE else View.GONE
            // position + 1 always exists for a permission row because the footer placeholder is
            // last. The gap shows only under an expanded row that another permission follows.
            lastItemSpace.setVisibleIf(
                permission.isExpanded &&
                    (getItem(position + 1).title != ITEM_FOOTER)
            )
            layoutLegalPermissionHeader.expander.rotation = if (permission.isExpanded) 180f else 0f
            permissionDescription.text = permission.subtitle

            // Vertical scrolling is turned off so the nested options move with the outer list
            // instead of scrolling on their own.
            val layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
            // A fresh options adapter is made on every bind. The callback it is given rebinds this
            // row, which recomputes the switch from the options.
            val adapter = LegalPermissionOptionsAdapter { this@LegalPermissionsAdapter.notifyItemChanged(position) }
            permissionOptions.apply {
                this.layoutManager = layoutManager
                this.adapter = adapter.apply { this.setItems(permission.options) }
            }

            // The toggle only flips the flag; the rebind that follows applies the content
            // visibility, the spacing and the expander's rotation.
            root.setOnClickListener {
                // Expands or collapses the permission row
                permission.isExpanded = !permission.isExpanded
                this@LegalPermissionsAdapter.notifyItemChanged(position)
            }
        }
    }

    private inner class FooterViewHolder(
        binding: ItemLegalPermissionsFooterBinding
    ) : BindingViewHolder(binding) {
        override fun bind(permission: LegalPermission, position: Int) {
            with(binding as ItemLegalPermissionsFooterBinding) {
                // These buttons open the same destinations that LegalPresenter gives TERMS_OF_USE
                // and PRIVACY_POLICY, but launch WebActivity directly.
                btnTermsOfUse.setOnClickListener {
                    WebActivity.Launcher.launch(
                        context,
                        "file:///android_asset/b4f_eula_android.html",
                        ScreenName.TERMS_OF_USE.label,
                        ScreenName.TERMS_OF_USE.analyticsName
                    )
                }
                btnPrivacyStatement.setOnClickListener {
                    WebActivity.Launcher.launch(
                        context,
                        "https://www.shop.example/webshop/about/privacy",
                        ScreenName.PRIVACY_POLICY.label,
                        ScreenName.PRIVACY_POLICY.analyticsName
                    )
                }
            }
        }
    }

    private inner class HeaderViewHolder(
        binding: ItemLegalPermissionsHeaderBinding
    ) : BindingViewHolder(binding) {
        /**
         * The header layout takes no data, so its placeholder permission is ignored.
         */
        override fun bind(permission: LegalPermission, position: Int) = Unit
    }

    /**
     * Keeps the ViewBinding so that each subclass can cast it back to its own binding type in
     * bind.
     */
    private abstract inner class BindingViewHolder(
        open val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(permission: LegalPermission, position: Int)
    }

    companion object {
        /**
         * These values only need to differ from one another. onCreateViewHolder builds a
         * permission row for anything other than header or footer.
         */
        private const val TYPE_ITEM = 2
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 3
        /**
         * Public so that the activity builds its placeholders with the same titles this adapter
         * recognises.
         */
        const val ITEM_HEADER = "legal_permissions_header"
        const val ITEM_FOOTER = "legal_permissions_footer"
    }
}
