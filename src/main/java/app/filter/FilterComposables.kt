/*
 * Builds the filter screen from functions that call each other top-down. FilterList gets column
 * labels from the filter and hands each index to FacetItemRenderer, which calls FilterTypeSelector
 * or FacetGroupSection; FacetGroupSection then delegates to FacetValueRow. Each function takes a
 * composer plus changedFlags laid out three bits per parameter (0xE first, 0x70 second, then
 * 0x380, 0x1C00, 0xE000), and each caller shifts its own bits into the callee's slots. Each
 * function ends by giving a non-null composer.T() result a lambda that repeats the call with bit
 * 0x01 added.
 */
package app.filter

import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.y0_2
import androidx.core.app.f0_2
import app.checkout.status.StatusLookup
import app.facets.FacetFilter
import app.facets.FacetFilterViewModel
import app.theme.AppColors
import app.theme.AppTextStyles
import app.theme.ThemeColors
import com.zenlebex.models.Facet
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.FacetValue
import com.zenlebex.tracking.BundleBuilder
import g0.j0_2
import g0.k0_2
import g0.k1_2
import i0.w1_2
import i0.x2_2
import layout.subcompose.c0_2
import w.a1_2
import w.c_2
import w.r0_2

object FilterComposables {

  /**
   * Lays out the group name and the value name in a column, followed by a switch whose position
   * comes only from checked, so the row holds no selection state of its own.
   */
  @JvmStatic
  fun FacetValueRow(
    facetGroupName: String,
    facetValue: FacetValue,
    checked: Boolean,
    onToggle: (FacetValue) -> Unit,
    composer: i0.g_2,
    changedFlags: Int
  ) {
    val `$composer` = composer.q(403276257)
    // No slot of `$dirty` is filled in here. Bits 0xE go straight to the group-name text, while
    // the checked slot 0x380 reaches the switch shifted right by 6; for example, 0x180 becomes
    // 0x6.
    val `$dirty` = changedFlags
    val subtitle = facetValue.name
    val modifier = t0.h.a_2.d
    val horizontalPadding = 16f
    val rowModifier = a1_2.e(
      a1_2.f(
        androidx.activity.m_2.s0(modifier, horizontalPadding, 8f, horizontalPadding, 0f, 8),
        56f
      )
    )
    val horizontalArrangement = c_2.f
    val verticalAlignment = t0.a_2.a_3.e

    // Row
    `$composer`.f(693286680)
    val rowPolicy: c0_2 = r0_2.a(horizontalArrangement, verticalAlignment, `$composer`)
    `$composer`.f(-1323940314)
    val localDensity: x2_2 = y0_2.e_4
    val rowDensity = `$composer`.m(localDensity) as k2.b_2
    val localLayoutDirection: x2_2 = y0_2.k_3
    val rowLayoutDirection = `$composer`.m(localLayoutDirection) as k2.j_2
    val localViewConfiguration: x2_2 = y0_2.o_3
    val rowViewConfiguration = `$composer`.m(localViewConfiguration) as m2_2
    val nodeConstructor = o1.f_2.a_2.b_4
    val rowContent = a2.p_2.N(rowModifier)
    val applier = `$composer`.a
    // If the applier is not an i0.d_2, f0_2.v() is called and a NullPointerException is thrown
    // before any node is created; the column below repeats the same check.
    if (applier !is i0.d_2) {
      f0_2.v()
      throw NullPointerException()
    }
    `$composer`.r()
    if (`$composer`.L) {
      `$composer`.v(nodeConstructor)
    } else {
      `$composer`.y()
    }
    `$composer`.x = false
    val setMeasurePolicy = o1.f_2.a_2.e_4
    d1.b_2.m0(`$composer`, rowPolicy, setMeasurePolicy)
    val setDensity = o1.f_2.a_2.d_4
    d1.b_2.m0(`$composer`, rowDensity, setDensity)
    val setLayoutDirection = o1.f_2.a_2.f
    d1.b_2.m0(`$composer`, rowLayoutDirection, setLayoutDirection)
    val setViewConfiguration = o1.f_2.a_2.g
    a2.e_2.f(
      0,
      rowContent,
      androidx.activity.l_2.a(`$composer`, rowViewConfiguration, setViewConfiguration, `$composer`),
      `$composer`,
      2058660585,
      -678309503
    )

    // Column with group name and value name
    `$composer`.f(-483455358)
    val columnPolicy: c0_2 = w.l_2.a(c_2.c, `$composer`)
    `$composer`.f(-1323940314)
    val columnDensity = `$composer`.m(localDensity) as k2.b_2
    val columnLayoutDirection = `$composer`.m(localLayoutDirection) as k2.j_2
    val columnViewConfiguration = `$composer`.m(localViewConfiguration) as m2_2
    val columnContent = a2.p_2.N(modifier)
    if (applier !is i0.d_2) {
      f0_2.v()
      throw NullPointerException()
    }
    `$composer`.r()
    if (`$composer`.L) {
      `$composer`.v(nodeConstructor)
    } else {
      `$composer`.y()
    }
    `$composer`.x = false
    a2.e_2.f(
      0,
      columnContent,
      a4.e_2.g(
        `$composer`, columnPolicy, setMeasurePolicy,
        `$composer`, columnDensity, setDensity,
        `$composer`, columnLayoutDirection, setLayoutDirection,
        `$composer`, columnViewConfiguration, setViewConfiguration,
        `$composer`
      ),
      `$composer`,
      2058660585,
      -1163856341
    )
    k1_2.b(
      facetGroupName,
      null,
      (`$composer`.m(e0.h.a_5) as e0.g_2).d(),
      0L,
      null,
      null,
      null,
      0L,
      null,
      null,
      0L,
      0,
      false,
      0,
      null,
      AppTextStyles.title,
      `$composer`,
      `$dirty` and 0x0E,
      196_608,
      32762
    )
    val subtitleStyle = AppTextStyles.subtitle
    val subtitleColor = ThemeColors.secondaryTextColor(`$composer`)
    k1_2.b(
      subtitle,
      null,
      subtitleColor,
      0L,
      null,
      null,
      null,
      0L,
      null,
      null,
      0L,
      0,
      false,
      0,
      null,
      subtitleStyle,
      `$composer`,
      0,
      196608,
      32762
    )
    // This endLayoutGroups and Q(false) pair follows the column's f calls, and the identical pair
    // after the switch follows the row's, so both pairs must keep this order around the switch
    // code.
    BundleBuilder.endLayoutGroups(`$composer`, false, false, true, false)
    `$composer`.Q(false)

    // Switch colors depend on the dark theme
    `$composer`.f(1366647294)
    val switchColors: j0_2
    // When f0_2.A returns true, all four switch colours are fixed AppColors values. Otherwise the
    // checked thumb and track come from r() and s() of the value read through g0.n_2.a_5, and only
    // the unchecked colours stay fixed.
    if (f0_2.A(`$composer`)) {
      `$composer`.f(201356850)
      val uncheckedThumb = AppColors.switchUncheckedThumbDark
      val uncheckedTrack = AppColors.switchUncheckedTrackDark
      switchColors = a2.q_2.i(
        AppColors.switchCheckedThumbDark,
        AppColors.switchCheckedTrackDark,
        uncheckedThumb,
        uncheckedTrack,
        `$composer`,
        65484
      )
      `$composer`.Q(false)
    } else {
      `$composer`.f(201357126)
      val uncheckedThumb = AppColors.switchUncheckedThumbLight
      val uncheckedTrack = AppColors.switchUncheckedTrackLight
      val localColorScheme: x2_2 = g0.n_2.a_5
      switchColors = a2.q_2.i(
        (`$composer`.m(localColorScheme) as g0.m_2).r(),
        (`$composer`.m(localColorScheme) as g0.m_2).s(),
        uncheckedThumb,
        uncheckedTrack,
        `$composer`,
        65484
      )
      `$composer`.Q(false)
    }
    `$composer`.Q(false)
    // The switch callback drops the new Boolean and always passes facetValue, so every flip looks
    // the same to onToggle, and the caller must decide from its own state whether to add or remove
    // the value.
    k0_2.a(
      checked,
      { _: Boolean ->
        onToggle(facetValue)
      },
      null,
      null,
      false,
      switchColors,
      null,
      `$composer`,
      `$dirty` shr 0x06 and 0x0E,
      92
    )
    BundleBuilder.endLayoutGroups(`$composer`, false, false, true, false)
    `$composer`.Q(false)
    val scopeUpdateBlock: w1_2? =
      `$composer`.T()
    if (scopeUpdateBlock != null) {
      scopeUpdateBlock.d = { nextComposer: i0.g_2, _: Int ->
        FacetValueRow(
          facetGroupName,
          facetValue,
          checked,
          onToggle,
          nextComposer,
          `$dirty` or 0x01
        )
      }
    }
  }

  /**
   * Shows only the first value of the group's first facet, checked when selectedFacetValues
   * contains an equal value. Any further facets or values are never drawn, and an empty facets or
   * facetValues list throws IndexOutOfBoundsException.
   */
  @JvmStatic
  fun FacetGroupSection(
    facetGroup: FacetGroup,
    selectedFacetValues: List<FacetValue>,
    onToggle: (FacetValue) -> Unit,
    composer: i0.g_2,
    changedFlags: Int
  ) {
    val `$composer` = composer.q(-1144516391)
    val `$dirty` = changedFlags
    val facet: Facet = facetGroup.facets[0]
    val name = facetGroup.name
    val it = facet.facetValues[0]
    val contains = selectedFacetValues.contains(it)
    // Shifting by 3 moves this call's onToggle slot 0x380 into FacetValueRow's fourth slot 0x1C00
    // (for example, 0x100 becomes 0x800), and 0x40 sets the facetValue slot.
    FacetValueRow(
      name,
      it,
      contains,
      onToggle,
      `$composer`,
      (changedFlags shl 3 and 0x1C00) or 0x40
    )
    val scopeUpdateBlock: w1_2? = `$composer`.T()
    if (scopeUpdateBlock != null) {
      scopeUpdateBlock.d = { nextComposer: i0.g_2, _: Int ->
        FacetGroupSection(facetGroup, selectedFacetValues, onToggle, nextComposer, `$dirty` or 0x01)
      }
    }
  }

  /**
   * Bit 0x10 of defaultFlags marks the fifth parameter, modifier, and swaps it for t0.h.a_2.d. The
   * restart lambda passes this resolved value back with the same defaultFlags.
   */
  @JvmStatic
  fun FilterList(
    filterViewModel: FacetFilterViewModel,
    onTypeClicked: (FacetFilter.FilterKind) -> Unit,
    onFacetClicked: (FacetValue) -> Unit,
    onGetSelectionsString: (FacetFilter.FilterKind) -> String,
    modifier: t0.h?,
    composer: i0.g_2,
    changedFlags: Int,
    defaultFlags: Int
  ) {
    val `$composer` = composer.q(1601809913)
    val `$dirty` = changedFlags
    val listModifier: t0.h? = if ((defaultFlags and 0x10) != 0) t0.h.a_2.d else modifier
    val filter = filterViewModel.filter
    // The expression `$dirty` shr 0x0C and 0x0E moves the modifier slot 0xE000 into the first
    // slot, because listModifier is the first argument here; for example, 0x6000 becomes 0x6.
    x.e_2.a(
      listModifier,
      null,
      null,
      false,
      null,
      null,
      null,
      false,
      { scope: x.f0_2 ->
        val columns = filter.buildColumnLabels()
        scope.b(
          columns.size,
          IndexedItemMapper2(columns, NullMapper),
          androidx.activity.m_2.L(
            -632812321,
            FacetItemRenderer(
              columns,
              filter,
              filterViewModel,
              onFacetClicked,
              changedFlags,
              onGetSelectionsString,
              onTypeClicked
            ),
            true
          )
        )
      },
      `$composer`,
      `$dirty` shr 0x0C and 0x0E,
      254
    )
    val scopeUpdateBlock: w1_2? =
      `$composer`.T()
    if (scopeUpdateBlock != null) {
      scopeUpdateBlock.d = { nextComposer: i0.g_2, _: Int ->
        FilterList(
          filterViewModel,
          onTypeClicked,
          onFacetClicked,
          onGetSelectionsString,
          listModifier,
          nextComposer,
          `$dirty` or 0x01,
          defaultFlags
        )
      }
    }

  }

  /**
   * Draws a tappable row with filterTypeName followed by selections. A tap turns the name back
   * into a filter kind through StatusLookup.fromName and passes that kind to onTypeClicked.
   */
  @JvmStatic
  fun FilterTypeSelector(
    filterTypeName: String,
    selections: String,
    onTypeClicked: (FacetFilter.FilterKind) -> Unit,
    modifier: t0.h?,
    composer: i0.g_2,
    changedFlags: Int,
    defaultFlags: Int
  ) {
    var `$dirty` = changedFlags
    val `$composer` = composer.q(-664565797)
    // Each of the four defaultFlags bits (0x01, 0x02, 0x04, 0x08) fills its slot outright;
    // otherwise an empty slot takes the high or low value from E. For example, changedFlags 0 and
    // defaultFlags 0x08 with E false everywhere gives 0x2 | 0x10 | 0x80 | 0xC00 = 0xC92.
    if (defaultFlags and 0x01 != 0) {
      `$dirty` = changedFlags or 0x06
    } else if (changedFlags and 0x0E == 0) {
      `$dirty` = (if (`$composer`.E(filterTypeName)) 0x4 else 0x2) or changedFlags
    }
    if (defaultFlags and 0x02 != 0) {
      `$dirty` = `$dirty` or 0x30
    } else if (changedFlags and 0x70 == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.E(selections)) 0x20 else 0x10)
    }
    if (defaultFlags and 0x04 != 0) {
      `$dirty` = `$dirty` or 0x180
    } else if (changedFlags and 0x380 == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.E(onTypeClicked)) 0x100 else 0x80)
    }
    val modifierDefault = defaultFlags and 0x08
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
      `$dirty` = `$dirty` or 0xC00
    } else if (changedFlags and 0x1C00 == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.E(modifier)) 0x800 else 0x400)
    }
    // The value 0xC92 masks to 0x492, so only s() decides whether w() runs in place of drawing. If
    // any E returns true, as in 0x4 | 0x20 | 0x100 | 0xC00 = 0xD24, the mask gives 0x400 and the
    // row is drawn.
    if (`$dirty` and 0x16DB == 0x492 && `$composer`.s()) {
      `$composer`.w()
    } else {
      // The default is resolved only on the drawing path, so restartModifier keeps the passed
      // modifier when w() ran, and the unchanged defaultFlags make the next run resolve it again.
      if (modifierDefault != 0) {
        resolvedModifier = t0.h.a_2.d
      }
      `$composer`.f(511388516)
      // Using `or` rather than `||` runs both E calls. The value from a0() is replaced, and the
      // new lambda passed to F0, only when either call returns true or the value equals
      // emptyValue.
      val clickInputsChanged = `$composer`.E(onTypeClicked) or `$composer`.E(filterTypeName)
      var onClick: Any? = `$composer`.a0()
      val emptyValue = i0.g_2.a_2.a
      if (clickInputsChanged || onClick == emptyValue) {
        onClick = {
          onTypeClicked(StatusLookup.fromName(filterTypeName))
        }
        `$composer`.F0(onClick)
      }
      `$composer`.Q(false)
      @Suppress("UNCHECKED_CAST")
      val clickableModifier = t.r_2.d(resolvedModifier, onClick as () -> Unit)
      val horizontalPadding = 16f
      val rowModifier = a1_2.e(
        a1_2.f(
          androidx.activity.m_2.s0(clickableModifier, horizontalPadding, 0f, horizontalPadding, 0f, 10),
          56f
        )
      )
      val horizontalArrangement = c_2.f
      val verticalAlignment = t0.a_2.a_3.e
      `$composer`.f(511388516)
      // The row lambda captures rowDirty from the run that built it. Because only filterTypeName
      // and selections are checked, a reused lambda keeps those older flags.
      val textInputsChanged = `$composer`.E(filterTypeName) or `$composer`.E(selections)
      var rowItems: Any? = `$composer`.a0()
      if (textInputsChanged || rowItems == emptyValue) {
        val rowDirty = `$dirty`
        rowItems = { scope: x.f0_2 ->
          scope.a(
            null,
            null,
            androidx.activity.m_2.L(-759978631, SelectionTextItem(filterTypeName, rowDirty), true)
          )
          scope.a(
            null,
            null,
            androidx.activity.m_2.L(-2046635294, SectionHeaderItem(selections, rowDirty), true)
          )
        }
        `$composer`.F0(rowItems)
      }
      `$composer`.Q(false)
      @Suppress("UNCHECKED_CAST")
      x.e_2.b(
        rowModifier,
        null,
        null,
        false,
        horizontalArrangement,
        verticalAlignment,
        null,
        false,
        rowItems as (x.f0_2) -> Unit,
        `$composer`,
        221184,
        206
      )
    }
    // The restart lambda passes the original changedFlags rather than `$dirty`, so the slot
    // filling above runs again.
    val restartModifier = resolvedModifier
    val scopeUpdateBlock: w1_2? =
      `$composer`.T()
    if (scopeUpdateBlock != null) {
      scopeUpdateBlock.d = { nextComposer: i0.g_2, _: Int ->
        FilterTypeSelector(
          filterTypeName,
          selections,
          onTypeClicked,
          restartModifier,
          nextComposer,
          changedFlags or 0x01,
          defaultFlags
        )
      }
    }
  }
}
