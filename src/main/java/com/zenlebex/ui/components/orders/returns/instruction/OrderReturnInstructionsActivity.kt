/*
 * Shows the return instructions for an order group and lets the user download return documents,
 * share a QR code image or open the order details. onCreate reads the return result, country,
 * return type and group id, then asks the presenter to load instructions. The presenter calls back
 * into showPackageOption, which builds the list adapter and its items. Taps on list entries and on
 * the bottom card go through the presenter, which calls back into showPackageStatus, showImage or
 * showOrderDetails.
 */
package com.zenlebex.ui.components.orders.returns.instruction

import android.animation.LayoutTransition
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnsRequestResult
import com.zenlebex.ui.components.orders.details.OrderDetailsActivity
import app.setup.ConfigProvider
import databinding.ActivityOrderReturnInstructionsBinding
import app.di.AppComponent
import app.basket3.LoadState
import app.glide.ImageLoader
import app.returns.ReturnType
import orderdetails.OrderGroupIntentSetter
import org.parceler.Parcels
import app.returns.ReturnsPresenter
import app.returns.ReturnsView
import app.scroll.RecyclerScrollListener
import app.scroll.downloadFile
import app.scroll.dpToPx
import app.scroll.showSnackbar
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Lateinit fields country and returnType must be set in onCreate before loadInstructions runs,
 * because showPackageOption reads them.
 */
class OrderReturnInstructionsActivity :
    BaseActivity(), ReturnsView {

    /**
     * Built in injectDependencies and returned by createPresenter, so injectDependencies has to
     * run first or the lateinit access throws.
     */
    lateinit var orderReturnInstructionsPresenter: OrderReturnInstructionsPresenter
    lateinit var imageLoader: ImageLoader

    /**
     * Parceler-wrapped ReturnsRequestResult, unwrapped only in showPackageOption; when null, no
     * adapter is set and the list stays empty.
     */
    private var returnResult: Parcelable? = null
    /**
     * Used in the shared image's file name, in the share text and as the order group opened from
     * the bottom card.
     */
    var groupId: String? = null
    private lateinit var country: Address.Country
    private lateinit var returnType: ReturnType

    private lateinit var adapter: ReturnInstructionAdapter

    override fun createBinding(): ActivityOrderReturnInstructionsBinding =
        ActivityOrderReturnInstructionsBinding.inflate(layoutInflater)

    override fun createPresenter(): MvpPresenter = orderReturnInstructionsPresenter

    override fun injectDependencies() {
        val appComponent = component as AppComponent
        orderReturnInstructionsPresenter = OrderReturnInstructionsPresenter(
            appComponent.trackerProvider.get(),
            ConfigProvider.provideRemoteConfig(appComponent.appModule)
        )
        imageLoader = appComponent.imageLoader.get()
    }

    override fun isBackEnabled(): Boolean = true

    override fun setupToolbar() {
        val binding = this.binding as ActivityOrderReturnInstructionsBinding
        toolbar = binding.toolbarLayout.rootView
    }

    /**
     * The email and mail flag come from the presenter's loadInstructions; the flag decides whether
     * the Info entry is shown for label returns.
     */
    override fun showPackageOption(email: String, isReturnLabelBeingSentOverMail: Boolean) {
        val binding = this.binding as ActivityOrderReturnInstructionsBinding
        setTitle(R.string.order_item_return_doc_title)

        // Lets the card animate its size change when the scroll listener below swaps its padding
        // and margin.
        binding.cardBackTo.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        val rvReturnDoc = binding.rvReturnDoc
        // Switches between two layouts: scrolled up gives a compact card (no vertical content
        // padding, 56dp bottom margin) and a 96dp list bottom padding; otherwise the card is
        // taller (12dp vertical padding, 12dp margin) and the list gets 120dp, so its last entry
        // stays clear of the card.
        rvReturnDoc.addOnScrollListener(RecyclerScrollListener { isScrolledUp ->
            if (isScrolledUp) {
                rvReturnDoc.setPadding(
                    dpToPx(16),
                    dpToPx(24),
                    dpToPx(16),
                    dpToPx(96)
                )
                with(binding.cardBackTo) {
                    setContentPadding(dpToPx(16), DEFAULT_ZERO, dpToPx(16), DEFAULT_ZERO)
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            this@OrderReturnInstructionsActivity,
                            R.color.md_theme_surface
                        )
                    )

                    this.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomMargin = dpToPx(56)
                    }
                }
            } else {
                rvReturnDoc.setPadding(
                    dpToPx(16),
                    dpToPx(24),
                    dpToPx(16),
                    dpToPx(120)
                )
                with(binding.cardBackTo) {
                    setContentPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            this@OrderReturnInstructionsActivity,
                            R.color.mc_theme_secondary_variant_1
                        )
                    )

                    this.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomMargin = dpToPx(12)
                    }
                }
            }
        })

        returnResult?.let { result ->
            val returnsRequestResult: ReturnsRequestResult = Parcels.unwrap(result)
            // The first callback forwards document download taps; the second turns a QR bitmap
            // into a shareable content URI, passing null when there is no bitmap or saving fails,
            // in which case showImage does nothing.
            adapter = ReturnInstructionAdapter(
                imageLoader.fromContext(this),
                { url, isSlip -> (presenter as ReturnsPresenter?)?.setReturnStatus(url, isSlip) },
                { bitmap ->
                    var uri: Uri? = null
                    if (bitmap != null) {
                        val fileName = "Rücksendecode_$groupId.png"
                        // createNewFile returns false if the file already exists; the file is
                        // still used and FileOutputStream overwrites it.
                        val file = try {
                            File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
                                .also { it.createNewFile() }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        // Writes the image and keeps the file only until the VM exits
                        val savedFile = if (file == null) {
                            null
                        } else {
                            try {
                                FileOutputStream(file).use {
                                    // PNG is lossless, so the quality value of 100 has no effect
                                    // on the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                                }
                                file.deleteOnExit()
                                file
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                null
                            }
                        }
                        if (savedFile != null) {
                            // The authority has to match the one declared for the FileProvider, or
                            // getUriForFile throws.
                            uri = FileProvider.getUriForFile(
                                this,
                                "${applicationContext.packageName}.provider",
                                savedFile
                            )
                        }
                    }
                    (presenter as ReturnsPresenter?)?.onImageSelected(uri)
                }
            )
            binding.rvReturnDoc.adapter = adapter

            // Item order is fixed: Title, then the optional Info, then Instructions.
            adapter.setItems(
                mutableListOf<ReturnInstructionItem>().apply {
                    add(
                        ReturnInstructionItem.Title(
                            resources.getString(
                                if (country == Address.Country.AT) {
                                    R.string.order_item_return_with_post_at
                                } else {
                                    R.string.order_item_return_with_hermes_dhl
                                }
                            )
                        )
                    )

                    // Example: a LABEL return with the mail flag false shows only Title and
                    // Instructions; any other return type always gets the Info entry.
                    if (returnType != ReturnType.LABEL || isReturnLabelBeingSentOverMail) {
                        add(ReturnInstructionItem.Info(returnType, returnsRequestResult.qrCode, email))
                    }

                    add(
                        ReturnInstructionItem.Instructions(
                            returnType,
                            country,
                            returnsRequestResult.returnSlip,
                            returnsRequestResult.returnLabel
                        )
                    )
                }
            )
        }

        // Uses the group id read in onCreate; the presenter passes it straight to
        // showOrderDetails.
        binding.cardBackTo.setOnClickListener {
            (presenter as ReturnsPresenter?)?.onOrderDetailsClicked(groupId)
        }
    }

    override fun showOrderDetails(orderGroupId: String?) {
        val intent = Intent(this, OrderDetailsActivity::class.java)
        // The group id and FLAG_ACTIVITY_CLEAR_TOP are handed to OrderGroupIntentSetter, which is
        // then applied to the intent.
        OrderGroupIntentSetter(orderGroupId, Intent.FLAG_ACTIVITY_CLEAR_TOP).invoke(intent)
        startActivity(intent, null)
    }

    override fun showImage(uri: Uri?) {
        uri?.let {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                // Assigning flags replaces any set before, so it has to come before addFlags or
                // the read grant would be lost.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(
                    Intent.EXTRA_TEXT,
                    "${getString(R.string.order_id)}$groupId | Rücksendecode"
                )
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.order_return_your_qr_code))
            }

            val chooserIntent = Intent.createChooser(shareIntent, "Share Via")
            val resInfoList: List<ResolveInfo> =
                packageManager.queryIntentActivities(
                    chooserIntent,
                    PackageManager.MATCH_ALL
                )
            // Grants read and write access on the URI to each package the query returns, in
            // addition to the read grant flag on the share intent.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivity(chooserIntent)
        }
    }

    override fun showPackageStatus(url: String, isReturnSlip: Boolean) {
        val binding = this.binding as ActivityOrderReturnInstructionsBinding
        // The file name comes from a string resource chosen by document type, slip or label.
        val fileName = getString(
            if (isReturnSlip) {
                R.string.order_return_slip_file_name
            } else {
                R.string.order_return_label_file_name
            }
        )
        // Only Loading and Idle states show a snackbar, each with its own message; any other state
        // shows nothing.
        downloadFile(this, url, fileName) {
            if (it is LoadState.Loading) {
                binding.main.showSnackbar(
                    resources.getString(R.string.order_detail_invoice_error)
                )
            } else if (it is LoadState.Idle) {
                binding.main.showSnackbar(
                    resources.getString(R.string.order_detail_invoice_error_no_app_found)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the launch intent; both use the same keys because
        // onSaveInstanceState copies the intent extras.
        savedInstanceState?.let {
            returnResult = it.getParcelable("order_return_result")
            // The casts throw if the country or return type key is missing, so the launching code
            // must supply both.
            country =
                it.getSerializable("order_country") as Address.Country
            returnType = it.getSerializable(
                "order_return_type"
            ) as ReturnType
            groupId = it.getString("order_group_id")

        } ?: kotlin.run {
            returnResult =
                intent.getParcelableExtra("order_return_result")
            country =
                intent.getSerializableExtra("order_country") as Address.Country
            returnType = intent.getSerializableExtra(
                "order_return_type"
            ) as ReturnType
            groupId = intent.getStringExtra("order_group_id")
        }

        (presenter as ReturnsPresenter?)?.loadInstructions()
    }

    /** Keeps the launch extras, which onCreate reads back from the saved state. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(intent.extras)
    }

    companion object {
        /**
         * Used as the vertical content padding of the compact bottom card.
         */
        private const val DEFAULT_ZERO = 0
    }
}
