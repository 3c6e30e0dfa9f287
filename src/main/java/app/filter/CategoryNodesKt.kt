/*
 * Draws a list of category rows and one row per category node. renderCategoryList hands x.e_2.a a
 * builder lambda that registers one item per entry of categoryNodeList, and each item is drawn by
 * renderCategoryNode, which is told whether its node equals selectedCategoryNode.
 * renderCategoryNode indents the row by the node's depth in its parent chain and picks text color
 * and style from the selection and recently-viewed flags. It calls onItemClick with the node's
 * value on click and adds a checkmark drawable when selected. Both functions store a lambda that
 * calls them again with the same arguments.
 */
package app.filter

import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.y0_2

import app.facets.CategoryNode

import com.zenlebex.R
import com.zenlebex.models.ProductCategory
import com.zenlebex.tracking.ComposerGroups

import g0.k1_2

import t.i1_2

import w.a1_2
import w.r0_2

import x.f0_2

fun renderCategoryList(
  categoryNodeList: List<CategoryNode<ProductCategory>>,
  selectedCategoryNode: CategoryNode<ProductCategory>,
  modifier: t0.h?,
  onItemClick: (ProductCategory) -> Unit,
  composer: i0.g_2,
  changed: Int,
  i: Int
) {
  val restartComposer = composer.q(-681117812)
  // When bit value 4 of i is set, the passed modifier is ignored and t0.h.a_2.d is used instead.
  val modifier = if ((i and 4) != 0) t0.h.a_2.d else modifier
  x.e_2.a(modifier, null, null, false, null, null, null, false, { lazyListScope: f0_2 ->
    val list = categoryNodeList
    // Items carry no content type.
    val contentType: (CategoryNode<ProductCategory>) -> Any? = { null }
    // The item count is list.size, and each index reads back into the same captured list, so an
    // empty categoryNodeList registers no rows.
    lazyListScope.b(
      list.size,
      { index: Int -> contentType(list[index]) },
      androidx.activity.m_2.L(-632812321, { _: Any, index: Int, itemComposer: i0.g_2, _: Int ->
        // One row per node; the row of the selected node is marked.
        val categoryNode = list[index]
        // Selection is decided by ==, so every node equal to selectedCategoryNode gets the
        // selected look. The value 8 for i sets the bit that renderCategoryNode tests, so the null
        // modifier is replaced there by t0.h.a_2.d.
        renderCategoryNode(
          categoryNode == selectedCategoryNode,
          categoryNode,
          onItemClick,
          null,
          itemComposer,
          (changed shr 3) and 0x380,
          8
        )
      }, true)
    )
  }, restartComposer, (changed shr 6) and 0xe, 254)
  val endRestartGroup = restartComposer.T()
  if (endRestartGroup != null) {
    // The stored lambda reruns this function with the same arguments, with the lowest bit of
    // changed set.
    endRestartGroup.d = { scopeComposer: i0.g_2, _: Int ->
      renderCategoryList(categoryNodeList, selectedCategoryNode, modifier, onItemClick, scopeComposer, changed or 1, i)
    }
  }
}

fun renderCategoryNode(
  selected: Boolean,
  categoryNode: CategoryNode<ProductCategory>,
  onClick: (ProductCategory) -> Unit,
  modifier: t0.h?,
  composer: i0.g_2,
  changed: Int,
  i: Int
) {
  val restartComposer = composer.q(562323076)
  val companion = t0.h.a_2.d
  val defaultModifier = if ((i and 8) != 0) companion else modifier
  // Number of ancestors of this node.
  var depth = 0
  var ancestor = categoryNode.parent
  while (ancestor != null) {
    depth++
    ancestor = ancestor.parent
  }
  // Indentation only starts beyond depth 2. Depths 0, 1 and 2 give 0, depth 3 gives 32 × 2 = 64,
  // and depth 4 gives 96.
  val depthPadding = if (depth > 2) 32.0f * (depth - 1) else 0.0f
  // The v9.c_2.b style is only used for a recently viewed node that is not selected; a selected
  // node always gets v9.c_2.d.
  val boldIt = if (categoryNode.isRecentlyViewed && !selected) v9.c_2.b else v9.c_2.d
  // The selected row takes e() of the value read from e0.h.a_5, and every other row takes d() of
  // the same value.
  val textColor = if (selected) {
    restartComposer.f(-805558701)
    (restartComposer.m(e0.h.a_5) as e0.g_2).e()
  } else {
    restartComposer.f(-805558667)
    (restartComposer.m(e0.h.a_5) as e0.g_2).d()
  }
  restartComposer.Q(false)
  val modifier2 = a1_2.e(androidx.activity.m_2.p0(t.r_2.d(defaultModifier, {
    // A node whose value is null does nothing when clicked, and it shows an empty name below.
    val categoryValue = categoryNode.value
    if (categoryValue != null) {
      onClick(categoryValue)
    }
  }), 16f))
  val arrangement = w.c_2.f
  restartComposer.f(693286680)
  val measurePolicy = r0_2.a(arrangement, t0.a_2.a_3.d, restartComposer)
  restartComposer.f(-1323940314)
  val density = restartComposer.m(y0_2.e_4) as k2.b_2
  val layoutDirection = restartComposer.m(y0_2.k_3) as k2.j_2
  val viewConfiguration = restartComposer.m(y0_2.o_3) as m2_2
  val factory = o1.f_2.a_2.b_4
  val materializer = a2.p_2.N(modifier2)
  if (restartComposer.a !is i0.d_2) {
    androidx.core.app.f0_2.v()
  }
  restartComposer.r()
  if (restartComposer.L) {
    restartComposer.v(factory)
  } else {
    restartComposer.y()
  }
  restartComposer.x = false
  d1.b_2.m0(restartComposer, measurePolicy, o1.f_2.a_2.e_4)
  d1.b_2.m0(restartComposer, density, o1.f_2.a_2.d_4)
  d1.b_2.m0(restartComposer, layoutDirection, o1.f_2.a_2.f)
  a2.e_2.f(0, materializer, androidx.activity.l_2.a(restartComposer, viewConfiguration, o1.f_2.a_2.g, restartComposer), restartComposer, 2058660585, -678309503)
  val name = categoryNode.value?.name
  k1_2.b(name ?: "", androidx.activity.m_2.s0(companion, depthPadding, 0.0f, 0.0f, 0.0f, 14), textColor, 0L, null, null, null, 0L,
    null, null, 0L, 0, false, 0, null, boldIt, restartComposer, 0, 0, 32760)
  // Only the selected row gets the checkmark, after the text in the same row.
  if (selected) {
    i1_2.a(androidx.core.app.f0_2.D(R.drawable.ic_checkmark_color_primary, restartComposer), "Checkmark", null, null, null, 0.0f, null, restartComposer, 56, 124)
  }
  ComposerGroups.endGroups(restartComposer, false, false, true, false)
  restartComposer.Q(false)
  val endRestartGroup = restartComposer.T()
  if (endRestartGroup != null) {
    // The restart passes defaultModifier, the already resolved modifier, while i keeps its
    // original bits.
    endRestartGroup.d = { scopeComposer: i0.g_2, _: Int ->
      renderCategoryNode(selected, categoryNode, onClick, defaultModifier, scopeComposer, changed or 1, i)
    }
  }
}
