/*
 * Builds the bottom-dialog benefits screen, which hosts two child fragments and a line of legal
 * footnotes. The first child is either a product listing filtered by a product set or a static or
 * animated benefits screen, and the second is a welcome fragment. newInstance stores its arguments
 * in fields, and initPresenter fills the presenter and the footnotes holder from the AppComponent;
 * setupContent, declared by BenefitsDialogView, reads all of them, so both must come first. After
 * the next layout pass, the footnotes are pinned to the welcome container's top offset, and the
 * listener that does this then removes itself.
 */
package app.campaign.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.zenlebex.R
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.onboarding.benefits.BenefitsDialogPresenter
import com.zenlebex.widget.B4FTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.mvp.BaseFragment
import app.binding.FragmentBenefitsBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.addChildFragment
import app.setup.ConfigProvider
import androidx.viewbinding.ViewBinding
import onboarding.welcome.WelcomeFragment

class BenefitsDialogFragment : BaseFragment(), BenefitsDialogView {

    /**
     * Set only by newInstance and forwarded unchanged to the welcome fragment; the default
     * location there is "Registration benefits".
     */
    private var loginLocation = ""
    /**
     * A non-blank value selects the campaign product listing; an empty or blank value selects the
     * generic benefits screen.
     */
    private var productSetId = ""
    private var productSetLabel = ""

    private lateinit var benefitsPresenter: BenefitsDialogPresenter
    private lateinit var footnotesHolder: FootnotesHolder

    companion object {
        /**
         * Copies the three arguments into fields on the new instance; setupContent reads them
         * later.
         */
        fun newInstance(location: String = "Registration benefits", productSetId: String = "", productSetLabel: String = ""): BenefitsDialogFragment {
            val f = BenefitsDialogFragment()
            f.loginLocation = location
            f.productSetId = productSetId
            f.productSetLabel = productSetLabel

            return f
        }
    }

    /**
     * Checks the children in this order: appbar, benefitsContent, benefitsFragmentContainer,
     * footnotes, mainContainer, toolbarLayout, welcomeContainer. missingId is moved forward before
     * each lookup, so the exception names the first child that is absent. appbar,
     * benefitsFragmentContainer and mainContainer are only checked for presence and are not stored
     * in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_benefits, container, false)
        var missingId = R.id.appbar
        if ((ViewBindings.findChildViewById<View>(view, R.id.appbar) as AppBarLayout?) != null) {
            missingId = R.id.benefitsContent
            val benefitsContent = ViewBindings.findChildViewById<View>(view, R.id.benefitsContent) as ConstraintLayout?
            if (benefitsContent != null) {
                missingId = R.id.benefitsFragmentContainer
                if ((ViewBindings.findChildViewById<View>(view, R.id.benefitsFragmentContainer) as FrameLayout?) != null) {
                    missingId = R.id.footnotes
                    val footnotes = ViewBindings.findChildViewById<View>(view, R.id.footnotes) as B4FTextView?
                    if (footnotes != null) {
                        missingId = R.id.mainContainer
                        if ((ViewBindings.findChildViewById<View>(view, R.id.mainContainer) as NestedScrollView?) != null) {
                            // The layout root is expected to be a RelativeLayout; any other root
                            // type throws ClassCastException here.
                            val root = view as RelativeLayout
                            missingId = R.id.toolbarLayout
                            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout) as View?
                            if (toolbarView != null) {
                                val toolbar = toolbarView as MaterialToolbar
                                // The same toolbar view is passed as both the binding root and its
                                // toolbarActionbar, which setupContent uses to inflate the menu.
                                val toolbarLayout = ToolbarBinding(toolbar, toolbar)
                                missingId = R.id.welcomeContainer
                                val welcomeContainer = ViewBindings.findChildViewById<View>(view, R.id.welcomeContainer) as FrameLayout?
                                if (welcomeContainer != null) {
                                    return FragmentBenefitsBinding(root, benefitsContent, footnotes, toolbarLayout, welcomeContainer)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * benefitsPresenter is lateinit, so calling this before initPresenter throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter() = benefitsPresenter

    private fun binding() = binding

    override fun initPresenter() {
        (component as AppComponent).also {
            benefitsPresenter = BenefitsDialogPresenter(
                it.trackerProvider.get(),
                ConfigProvider.provideRemoteConfig(it.component)
            )
            footnotesHolder = it.footnotesHolder.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate so the bottom-dialog theme is set before the view is built.
        setStyle(STYLE_NORMAL, R.style.Theme_B4F_BottomDialog)
    }

    override fun setupContent(animated: Boolean) {
        with(binding() as FragmentBenefitsBinding) {
            toolbarLayout.toolbarActionbar.apply {
                inflateMenu(R.menu.benefits_menu)
                // Only the item's action view gets the click listener; if the item has no action
                // view, the ?. call skips it and nothing here dismisses the dialog.
                menu.findItem(R.id.menuClose).actionView?.setOnClickListener {
                    dismiss()
                }
            }

            // isNotBlank already excludes the empty string. For example, "" and "  " go to the
            // else branch, while "42" builds the filter criteria.
            if (productSetId.isNotEmpty() && productSetId.isNotBlank()) {
                val productsFilterCriteria = ProductsFilterCriteria(productSetId, productSetLabel)
                val benefitsFragment = CampaignBenefitsFragment().apply {
                    this.campaignProductsFilterCriteria = productsFilterCriteria
                }
                // Every child fragment here is added with an empty tag, each into its own
                // container id.
                addChildFragment(this@BenefitsDialogFragment, benefitsFragment, R.id.benefitsFragmentContainer, "")
            } else {
                val screen = BenefitsScreenFragment().apply {
                    this.animated = animated
                }
                addChildFragment(this@BenefitsDialogFragment, screen, R.id.benefitsFragmentContainer, "")
            }

            val fragment = WelcomeFragment().apply {
                this.loginLocation = this@BenefitsDialogFragment.loginLocation
                // This location is fixed, regardless of the loginLocation passed to newInstance.
                this.fragmentLocation = "Registration benefits"
            }

            addChildFragment(this@BenefitsDialogFragment, fragment, R.id.welcomeContainer, "")

            // The markers "*" and "1" and the legal footer text go to the holder, and the text it
            // returns is shown in the footnotes view.
            footnotesHolder.getFootNotesText(
                arrayListOf("*", "1"),
                getString(R.string.footer_legal_text)
            ).let {
                footnotes.text = it
            }

            // A global layout listener fires on every layout pass until removed, so the listener
            // below removes itself after its first run.
            welcomeContainer.viewTreeObserver.apply {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        with(this@BenefitsDialogFragment.binding() as FragmentBenefitsBinding) {
                            // View.top is measured from the parent's top. For example, a welcome
                            // container at 480 px gives the footnotes a 480 px top margin from
                            // benefitsContent's top.
                            val marginTopWelcome = welcomeContainer.top
                            ConstraintSet().apply {
                                // Copies the current constraints of benefitsContent's children so
                                // that applyTo changes only the footnotes connection and keeps the
                                // rest.
                                clone(benefitsContent)
                                val footnotesId = footnotes.id
                                val benefitsContentId = benefitsContent.id
                                // An entry is created for the footnotes when the set holds none,
                                // so the update below is never skipped.
                                // Attaches the footnotes to the benefits content, offset by the welcome container's top
                                connect(footnotesId, ConstraintSet.TOP, benefitsContentId, ConstraintSet.TOP, marginTopWelcome)
                                applyTo(benefitsContent)
                            }
                        }
                        // An observer captured earlier may no longer be alive, and calling it then
                        // throws IllegalStateException, so the view's current observer is used
                        // instead.
                        if (this@apply.isAlive) {
                            this@apply.removeOnGlobalLayoutListener(this)
                        } else {
                            welcomeContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }

        }
    }
}
