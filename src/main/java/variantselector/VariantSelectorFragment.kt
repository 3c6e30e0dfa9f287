/*
 * Shows a product's variants as a list in a dialog. Tapping a row or the size chart row is
 * forwarded to the presenter. injectDependencies builds the presenter before providePresenter
 * hands it out. inflateBinding builds the binding by hand, and setupViews then wires it.
 * selectedPosition and variants are read only once, when setupViews creates the adapter, so they
 * must be set before that. The view-side results go back through showSizeTable, which opens a web
 * page, and dismissWithResult, which reports to the target fragment and closes the dialog.
 */
package variantselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ItemVariantSelectorBinding
import app.binding.VariantSelectorBinding
import app.common.adapter.ListAdapterBase
import app.di.AppComponent
import app.scroll.getColor
import com.zenlebex.R
import com.zenlebex.service.model.ProductAvailability
import com.zenlebex.service.model.ProductState
import com.zenlebex.service.model.ProductVariant
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.components.product.selectors.variants.VariantSelectorPresenter
import app.mvp.BaseView
import app.mvp.PresenterHolder

class VariantSelectorFragment : PresenterHolder(), VariantSelectorView {

    companion object {
        /**
         * The starting selection, so the first row is highlighted unless a caller sets
         * selectedPosition.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var variantSelectorPresenter: VariantSelectorPresenter
    lateinit var adapter: VariantAdapter
    /**
     * Copied into the adapter when it is created; changing it later doesn't re-highlight an
     * existing adapter.
     */
    var selectedPosition = DEFAULT_INDEX
    /**
     * Passed as the argument to onSizeTableSelected when the size chart row is tapped.
     */
    var sizeChartTitle = ""
    var variants = emptyList<ProductVariant>()

    override fun injectDependencies() {
        (appComponent() as AppComponent).run {
            // Must run before providePresenter, which returns this lateinit field.
            variantSelectorPresenter = VariantSelectorPresenter(trackerSource.get())
        }
    }

    // Binds the layout's views and fails on the first required one that is missing.
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_variant_selector, parent, false)
        val root = view as LinearLayout
        // missingId always holds the view being looked up, so the exception names the first one
        // absent.
        var missingId = R.id.llSizeChart
        val llSizeChart = ViewBindings.findChildViewById<View>(view, R.id.llSizeChart) as LinearLayout?
        if (llSizeChart != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.title
                // The title view is only checked for presence; VariantSelectorBinding is built
                // without it.
                if ((ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?) != null) {
                    return VariantSelectorBinding(root, llSizeChart, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun providePresenter(): BaseView<*> {
        return variantSelectorPresenter
    }

    /**
     * The presenter casts take a nullable type, so a tap does nothing while presenter is null.
     */
    override fun setupViews() {
        (binding as VariantSelectorBinding).llSizeChart.setOnClickListener {
            (presenter as VariantSelectorPresenterContract?)?.onSizeTableSelected(sizeChartTitle)
        }
        // The adapter reports only the tapped row's index; the presenter maps it to a variant.
        adapter = VariantAdapter(selectedPosition) {
            (presenter as VariantSelectorPresenterContract?)?.onVariantSelected(it)
        }
        adapter.setItems(variants)
        (binding as VariantSelectorBinding).recyclerView.adapter = adapter
    }

    override fun showSizeTable(sizeTableUrl: String) {
        // requireContext would throw once the fragment is detached, so the launch is skipped then.
        if (context == null) return

        WebActivity.Launcher.launch(requireContext(), sizeTableUrl)
    }

    override fun dismissWithResult(resultCode: Int) {
        // With no target fragment, the result is dropped, but the dialog is still dismissed.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, which leaves only the custom theme applied.
        setStyle(0, R.style.CustomBottomSheetDialog)
    }

    /**
     * The highlighted index is fixed for this adapter's lifetime.
     */
    class VariantAdapter(
        val selectedPosition: Int,
        val onVariantClick: (Int) -> Unit
    ) : ListAdapterBase<ProductVariant, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_variant_selector, parent, false)
            val root = itemView as ConstraintLayout
            var missingId = R.id.txtAvailability
            val txtAvailability = ViewBindings.findChildViewById<View>(itemView, R.id.txtAvailability) as TextView?
            if (txtAvailability != null) {
                missingId = R.id.txtSize
                val txtSize = ViewBindings.findChildViewById<View>(itemView, R.id.txtSize) as TextView?
                if (txtSize != null) {
                    return VariantViewHolder(ItemVariantSelectorBinding(root, txtAvailability, txtSize))
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val variant = getItem(position)

            with((holder as VariantViewHolder).binding) {
                // Only AVAILABLE variants look enabled; reserved, sold-out and any other state are
                // dimmed to half opacity.
                val isItemEnabled = variant.state == ProductState.AVAILABLE

                root.isEnabled = isItemEnabled
                root.alpha = if (isItemEnabled) 1f else 0.5f

                val availability: ProductAvailability = variant.availability
                txtSize.text = variant.size ?: ""
                // Non-selected rows are reset to color 0, which is transparent, so a recycled row
                // doesn't keep an old highlight.
                root.setBackgroundColor(
                    if (selectedPosition == position) {
                        getColor(root.context, R.color.mc_theme_secondary_variant_2)
                    } else {
                        0
                    }
                )

                // Reserved and sold-out rows show a fixed label. Every other state formats the
                // operator's string resource with the quantity.
                val availabilityText = when (variant.state) {
                    ProductState.RESERVED -> {
                        root.context.getString(R.string.reserved)
                    }
                    ProductState.SOLD_OUT -> {
                        root.context.getString(R.string.sold_out)
                    }
                    else -> {
                        root.context.getString(
                            availability.operator.resId,
                            availability.quantity
                        )
                    }
                }

                txtAvailability.text = availabilityText
                root.setOnClickListener {
                    // The position is captured at bind time, so the callback reports the row's
                    // index from its last bind.
                    onVariantClick(position)
                }
            }
        }

        inner class VariantViewHolder(val binding: ItemVariantSelectorBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
