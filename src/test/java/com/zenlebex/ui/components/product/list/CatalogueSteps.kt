package com.zenlebex.ui.components.product.list

import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.R
import com.zenlebex.ui.components.main.MainActivity
import com.zenlebex.ui.components.product.ProductSteps

/** Steps of the catalogue tests: the categories tab, the product grid, and the Compose chips and drawer (read and
 *  tapped through their semantics, as accessibility services do). */
object CatalogueSteps {
    fun categoriesTab(): MainActivity = AppHarness.launchAccepted().also {
        it.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_categories
        ProductSteps.settle(3_000)
    }

    /** Taps category row [row] of the categories tab; answers the product list it opens, with its pages loaded. */
    fun openCategory(main: MainActivity, row: Int): ProductSetActivity {
        main.findViewById<ExpandableListView>(R.id.listViewVerticals).run { measure(0, 0); layout(0, 0, 720, 1280); getChildAt(row).performClick() }
        return ProductSteps.next(main, ProductSetActivity::class.java).also { grid(it); ProductSteps.settle(); grid(it) }
    }

    /** The product grid, laid out tall enough to show every loaded row (a layout also asks for the next page). */
    fun grid(list: FragmentActivity): RecyclerView = list.findViewById<RecyclerView>(R.id.recyclerViewProducts).laid()

    fun RecyclerView.laid(): RecyclerView = apply { measure(0, 0); layout(0, 0, 720, 6000) }

    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun nodes(v: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(v)
        return out
    }

    private fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.Text) ?: config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString()

    /** The texts Compose shows under [v]. */
    fun composeTexts(v: View): List<String> = nodes(v).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /** Taps the Compose element whose text or description starts with [label], then lets the app work. */
    fun tap(v: View, label: String) {
        var n: SemanticsNode? = nodes(v).first { it.label()?.startsWith(label) == true }
        while (n!!.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n.config[SemanticsActions.OnClick].action!!()
        ProductSteps.settle()
    }

    /** Scrolls the first Compose list under [v] to [index]. */
    fun scrollTo(v: View, index: Int) {
        nodes(v).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!(index)
        ProductSteps.settle()
    }

    /** Types [text] into the [index]th Compose text field under [v], then lets the app work. */
    fun type(v: View, index: Int, text: String) {
        nodes(v).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        ProductSteps.settle()
    }

    /** The price slider's thumbs under [v]: their (value, range). */
    fun sliders(v: View) = nodes(v).filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }

    fun drag(slider: SemanticsNode, to: Float) {
        slider.config[SemanticsActions.SetProgress].action!!(to)
        ProductSteps.settle(3_000)
    }

    fun range(slider: SemanticsNode) = slider.config[SemanticsProperties.ProgressBarRangeInfo].range
}
