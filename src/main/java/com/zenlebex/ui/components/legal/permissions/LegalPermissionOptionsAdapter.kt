/*
 * Binds LegalPermissionOption items to rows inflated from item_legal_permission_option, and each
 * row holds its own nested RecyclerView of legal links. onCreateViewHolder looks up the header,
 * link list and description by hand and wraps them in a LegalPermissionOptionBinding.
 * onBindViewHolder then fills those views from the item at that position. A switch click writes
 * into the adapter's own item and passes that same instance to the callback, so the list data and
 * the caller share one object.
 */
package com.zenlebex.ui.components.legal.permissions

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegalPermissionOptionBinding
import app.binding.PermissionItemBinding
import app.common.adapter.ListAdapterBase
import app.legal2.LegalLinkAdapter
import app.scroll.setGoneOrInvisible
import com.zenlebex.R
import com.zenlebex.models.legal.LegalPermissionOption

/**
 * Each LegalPermissionOption is bound as a header switch, a description and a nested list of legal
 * links. A switch click sets the option's state and is reported through optionClickListener.
 */
class LegalPermissionOptionsAdapter(
        val optionClickListener: (LegalPermissionOption) -> Unit
) : ListAdapterBase<LegalPermissionOption, RecyclerView.ViewHolder>() {

    /**
     * The cast is unchecked because onCreateViewHolder only returns OptionViewHolder. Each bind
     * resets the switch, texts and links, since a recycled holder still shows the previous option.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as OptionViewHolder) {
            val option = getItem(position)
            with(binding) {

                header.expander.setGoneOrInvisible(true)

                header.permissionSwitch.apply {
                    isChecked = option.isEnabled
                    isEnabled = option.isUserInteractionEnabled
                    // The listener captures this position's option and is replaced on every bind.
                    // The option takes the switch's checked state at click time. While
                    // isUserInteractionEnabled is false, the switch is disabled.
                    setOnClickListener {
                        option.isEnabled = isChecked
                        optionClickListener.invoke(option)
                    }
                }

                header.title.apply {
                    setTextAppearance(R.style.Body1)
                    text = option.title
                }

                permissionDescription.text = option.description

                // A fresh LegalLinkAdapter is built from option.legalLinks on every bind, so a
                // recycled row never keeps the links of another option.
                val linkAdapter = LegalLinkAdapter().apply { setItems(option.legalLinks) }
                root.context.let {
                    // The links list is shown in full inside the option item
                    optionLegalLinks.layoutManager = object : LinearLayoutManager(it) {
                        override fun canScrollVertically() = false
                    }
                }
                optionLegalLinks.adapter = linkAdapter
            }
        }
    }

    /**
     * Each required view is looked up in turn, and the first one that is absent ends creation with
     * an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_legal_permission_option, parent, false)
        // Tracks the child view that is looked up, for the error message if it is missing
        var missingId = R.id.layoutLegalPermissionHeader
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.layoutLegalPermissionHeader)
        if (headerView != null) {
            val header = PermissionItemBinding.bind(headerView)
            // missingId moves forward before each lookup, so the message names the view that
            // failed. For example, if the header is found but optionLegalLinks is absent, the
            // message names optionLegalLinks.
            missingId = R.id.optionLegalLinks
            val optionLegalLinks = ViewBindings.findChildViewById(view, R.id.optionLegalLinks) as RecyclerView?
            if (optionLegalLinks != null) {
                missingId = R.id.permissionDescription
                val permissionDescription = ViewBindings.findChildViewById(view, R.id.permissionDescription) as TextView?
                if (permissionDescription != null) {
                    // The layout root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    return OptionViewHolder(
                            LegalPermissionOptionBinding(root, header, optionLegalLinks, permissionDescription))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class OptionViewHolder(val binding: LegalPermissionOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val LAYOUT_TYPE = 0
        }
    }
}
