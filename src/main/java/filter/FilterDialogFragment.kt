/*
 * Shows the facet filter as a title-less dialog drawer whose content is built in Compose around a
 * shared FacetFilterViewModel. The layout is inflated through view binding. onViewCreated then
 * fills the ComposeView, positions the window and fetches the tracker. The composable wires each
 * header, bottom-bar and panel callback to a small adapter object that calls into the view model
 * or back into this fragment. filterViewModel is lateinit and is not assigned here, so it must be
 * set on the fragment before its content is composed.
 */
package filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.DialogFragment
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.AnalyticsTracker2
import databinding.AdnetwCatalogueDialogFilterDrawerBinding
import app.filter.showCloseableDrawer
import app.filter.showFilterHeader
import app.filter.showFilterPanel
import app.facets.FacetFilterViewModel
import theme.B4FTheme

class FilterDialogFragment : AppCompatDialogFragment() {
    /**
     * Read by the composable and by both close actions, so it must be assigned before they run;
     * onViewCreated sets it.
     */
    lateinit var trackingUtils: AnalyticsTracker2
    lateinit var filterViewModel: FacetFilterViewModel
    var binding: AdnetwCatalogueDialogFilterDrawerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FilterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AdnetwCatalogueDialogFilterDrawerBinding.inflate(inflater, container, false)
        // Kept so that onViewCreated can reach the ComposeView.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.composeView.apply {
            // Disposes the composition when the view lifecycle is destroyed rather than when the
            // view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                B4FTheme {
                    showFilterContent(filterViewModel)
                }
            }
        }
        val windowParams = dialog?.window?.attributes
        // pin the drawer to the top end edge of the screen
        if (windowParams != null) {
            windowParams.gravity = Gravity.TOP or Gravity.END or Gravity.CLIP_VERTICAL or Gravity.CLIP_HORIZONTAL
        }
        dialog?.window?.attributes = windowParams
        val application = activity?.application as B4FApp
        val serviceContainer = application.serviceContainer
        val tracker = serviceContainer.trackerSource
        // trackerSource hands out the tracker through get(), and the result is kept in
        // trackingUtils for the callbacks.
        trackingUtils = tracker.get()
    }

    @Composable
    fun showFilterContent(filterViewModel: FacetFilterViewModel) {
        trackingUtils.trackEvent("Produktübersicht", "Filter", "Öffnen")
        Scaffold(
            backgroundColor = colorResource(id = R.color.md_theme_surface),
            topBar = {
                showFilterHeader(
                    selectedFilterType = filterViewModel.selectedTypeState.value,
                    onFilterTypeSelected = FilterTypeSelectedAdapter(filterViewModel),
                    onRemoveFilters = RemoveFiltersAdapter(filterViewModel),
                    onCloseDrawer = FilterCloseTracker(this)
                )
            },
            bottomBar = {
                showCloseableDrawer(filterViewModel.offsetState.value, FilterDismissAction(this))
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                showFilterPanel(
                    filter = filterViewModel.filter,
                    filterViewModel = filterViewModel,
                    onFilterTypeSelected = FilterTypeSelectedRelay(filterViewModel),
                    onCategorySelected = CategorySelectedAdapter(filterViewModel),
                    onFacetClicked = FacetValueClickAdapter(filterViewModel),
                    onGetSelectionsString = SelectionsStringAdapter(filterViewModel),
                    onPriceRangeSelected = PriceRangeSelectedAdapter(filterViewModel)
                )
            }
        }
    }
}
