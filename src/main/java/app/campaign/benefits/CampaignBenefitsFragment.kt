/*
 * Shows a campaign's name, a slider of its products with a total count, and a list of
 * image-and-text benefits. Child views are bound by hand in inflateBinding, and dependencies are
 * wired in injectDependencies. onDataReady creates both adapters and passes the campaign filter to
 * the presenter. The presenter later calls back through showProductsPage and showBenefitPairs,
 * which use the adapters created in onDataReady and so fail if called before it.
 */
package app.campaign.benefits

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mvp.BaseFragment2
import app.mvp.BaseView
import app.binding.FragmentBenefitsScreenBinding
import app.remote.RemoteConfigHolder as BenefitsConfigReader
import app.di.AppComponent
import app.glide.ImageLoader
import app.setup.ConfigProvider
import com.zenlebex.R
import com.zenlebex.models.layouts.ImageTextPair
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.onboarding.benefits.CampaignBenefitsScreenPresenter

class CampaignBenefitsFragment : BaseFragment2(), BenefitsListView {

    lateinit var imageLoader: ImageLoader

    lateinit var campaignBenefitsScreenPresenter: CampaignBenefitsScreenPresenter

    lateinit var campaignProductsFilterCriteria: ProductsFilterCriteria

    lateinit var sliderAdapter: BenefitsProductSliderAdapter

    lateinit var listAdapter: BenefitsListAdapter

    /**
     * Looks up the four required children in a fixed order. missingId always names the one being
     * checked, so the first absent view is the one reported and the later lookups are skipped.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_benefits_screen, parent, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.benefitsRecyclerView
        val benefitsRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.benefitsRecyclerView) as RecyclerView?
        if (benefitsRecyclerView != null) {
            missingId = R.id.campaignArticleCount
            val campaignArticleCount = ViewBindings.findChildViewById<View>(view, R.id.campaignArticleCount) as TextView?
            if (campaignArticleCount != null) {
                missingId = R.id.campaignArticlesRecyclerView
                val campaignArticlesRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.campaignArticlesRecyclerView) as RecyclerView?
                if (campaignArticlesRecyclerView != null) {
                    missingId = R.id.campaignName
                    val campaignName = ViewBindings.findChildViewById<View>(view, R.id.campaignName) as TextView?
                    if (campaignName != null) {
                        return FragmentBenefitsScreenBinding(
                            view as LinearLayout,
                            benefitsRecyclerView,
                            campaignArticleCount,
                            campaignArticlesRecyclerView,
                            campaignName
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The failure is a NullPointerException carrying the resource name, for example the
        // benefitsRecyclerView entry when that view is absent.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Builds the presenter from user prefs, a remote-config reader that parses with the
     * component's Gson, and storage. getPresenter and onDataReady read the fields set here, so
     * this has to run before them.
     */
    override fun injectDependencies() {
        val component = appComponent() as AppComponent

        imageLoader = component.imageLoaderProvider.get()

        val prefsRepository = component.createUserPrefs()

        val remoteConfig = ConfigProvider.provideRemoteConfig(component.component)
        val preferencesConfig = BenefitsConfigReader(remoteConfig, component.gson.get())
        val storage = component.createStorage()

        campaignBenefitsScreenPresenter = CampaignBenefitsScreenPresenter(
            prefsRepository,
            preferencesConfig,
            storage
        )
    }

    override fun getPresenter(): BaseView<*> {
        return campaignBenefitsScreenPresenter
    }

    /**
     * campaignProductsFilterCriteria is lateinit and is not assigned in this class, so it must be
     * set before this runs. The last call needs the presenter to be a ProductsFilterPresenter or
     * null, or the cast throws.
     */
    override fun onDataReady() {
        (binding as FragmentBenefitsScreenBinding).campaignName.text = campaignProductsFilterCriteria.title
        sliderAdapter = BenefitsProductSliderAdapter(requireContext(), imageLoader.fromFragment(this))
        (binding as FragmentBenefitsScreenBinding).campaignArticlesRecyclerView.adapter = sliderAdapter

        listAdapter = BenefitsListAdapter(imageLoader.fromFragment(this))
        (binding as FragmentBenefitsScreenBinding).benefitsRecyclerView.adapter = listAdapter

        (presenter as ProductsFilterPresenter?)?.onFilterSelected(campaignProductsFilterCriteria)
    }

    /**
     * pageIndex is written both as the article count and as the slider's total, so it carries a
     * total rather than a page number. PaginatedItemsMapper fills it from pagination.totalItems.
     */
    override fun showProductsPage(pageIndex: Int, articles: Collection<Product>) {
        (binding as FragmentBenefitsScreenBinding).campaignArticleCount.text =
            resources.getString(R.string.restore_basket_article_count, pageIndex)
        sliderAdapter.totalProductCount = pageIndex
        sliderAdapter.setItems(articles)
    }

    override fun showBenefitPairs(benefits: List<ImageTextPair>) {
        listAdapter.setItems(benefits)
    }
}
