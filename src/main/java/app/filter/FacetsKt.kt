/*
 * Draws facet values as tappable entries, each showing either a color swatch or a name-matched
 * icon next to its name. renderFacetGroup takes the first facet of a group and that group's
 * selected values, keyed by group name, and hands them to renderFacetValues. renderFacetValues
 * lays out one renderFacetValue per value, marking those found in the selected list.
 * renderFacetValue builds a bordered, clickable box holding a row, and the border and highlight
 * values depend on selection. Every function stores a lambda that calls it again with the same
 * arguments and the lowest bit of changed set.
 */
package app.filter

import android.graphics.Color

import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.y0_2
import androidx.core.app.f0_2

import com.zenlebex.R
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.FacetValue
import com.zenlebex.tracking.ComposerGroups

import g0.k1_2

import java.util.Locale

import t.i1_2

import w.a1_2
import w.r0_2

fun renderFacetGroup(
  facetGroup: FacetGroup,
  selectedFacetValuesByGroup: Map<String, List<FacetValue>>,
  onColorClicked: (FacetValue) -> Unit,
  composer: i0.g_2,
  changed: Int
) {
  val restartComposer = composer.q(862992209)
  // Only the first facet of the group is shown. facets must be non-empty, or get(0) throws, and
  // the map must hold an entry under facetGroup.name, or !! throws a NullPointerException.
  renderFacetValues(facetGroup.facets.get(0).facetValues, selectedFacetValuesByGroup.get(facetGroup.name)!!, onColorClicked, restartComposer, changed and 896 or 72)
  val endRestartGroup = restartComposer.T()
  if (endRestartGroup != null) {
    endRestartGroup.d = { scopeComposer: i0.g_2, _: Int ->
      renderFacetGroup(facetGroup, selectedFacetValuesByGroup, onColorClicked, scopeComposer, changed or 1)
    }
  }
}

fun renderFacetValue(
  value: FacetValue,
  selected: Boolean,
  onColorClicked: (FacetValue) -> Unit,
  composer: i0.g_2,
  changed: Int
) {
  val restartComposer = composer.q(-1760622651)
  restartComposer.f(1624663446)
  val hex = value.colorCode
  // Color.parseColor throws IllegalArgumentException for a colorCode it cannot parse; a null
  // colorCode falls back to the R.color.white resource.
  val color = if (hex != null) {
    androidx.activity.m_2.e(Color.parseColor(hex))
  } else {
    androidx.activity.m_2.I(R.color.white, restartComposer)
  }
  restartComposer.Q(false)
  val colorsLocal = e0.h.a_5
  val paddingValue = y0.q_2.b((restartComposer.m(colorsLocal) as e0.g_2).g(), 0.2f)
  restartComposer.f(1624663690)
  // A selected entry uses y0.q_2.f as its border color, and an unselected one uses v9.b_2.c.
  val p_color = if (selected) y0.q_2.f else v9.b_2.c(restartComposer)
  restartComposer.Q(false)
  restartComposer.f(1624663785)
  // The value derived from g() with 0.2f is only used when selected; otherwise h() from the same
  // e0.h.a_5 value is used.
  val highlightedSize = if (!selected) (restartComposer.m(colorsLocal) as e0.g_2).h() else paddingValue
  restartComposer.Q(false)
  val center = t0.a_2.a_3.c
  val companion = t0.h.a_2.d
  // A click always reports this value, whether or not it is currently selected, so toggling is
  // left to onColorClicked.
  val clickableModifier = a1_2.l(a1_2.f(t.r_2.d(companion, { onColorClicked(value) }), 32f))
  val spacing = 8f
  // The same 8f goes both into the shape passed to clipping and border here and into the text's
  // start padding further down.
  val clippedModifier = d1.b_2.C(clickableModifier, b0.f_2.a(spacing))
  val borderWidth = 1f
  val borderedModifier = a1.c_2.b(clippedModifier, borderWidth, p_color, b0.f_2.a(spacing))
  val rectangleShape = y0.b0_2.a
  // The bordered box gets 4f and 12f as the first and third padding arguments, with zeros between.
  val boxModifier = androidx.activity.m_2.s0(androidx.activity.m_2.v(borderedModifier, highlightedSize, rectangleShape), 4f, 0.0f, 12f, 0.0f, 10)
  restartComposer.f(733328855)
  val boxPolicy = w.e_2.c(center, false, restartComposer)
  restartComposer.f(-1323940314)
  val densityLocal = y0_2.e_4
  val density = restartComposer.m(densityLocal) as k2.b_2
  val layoutDirectionLocal = y0_2.k_3
  val layoutDirection = restartComposer.m(layoutDirectionLocal) as k2.j_2
  val viewConfigurationLocal = y0_2.o_3
  val viewConfiguration = restartComposer.m(viewConfigurationLocal) as m2_2
  val factory = o1.f_2.a_2.b_4
  val boxMaterializer = a2.p_2.N(boxModifier)
  val applier = restartComposer.a
  if (applier !is i0.d_2) {
    f0_2.v()
  }
  restartComposer.r()
  if (restartComposer.L) {
    restartComposer.v(factory)
  } else {
    restartComposer.y()
  }
  restartComposer.x = false
  val setMeasurePolicy = o1.f_2.a_2.e_4
  d1.b_2.m0(restartComposer, boxPolicy, setMeasurePolicy)
  val setDensity = o1.f_2.a_2.d_4
  d1.b_2.m0(restartComposer, density, setDensity)
  val setLayoutDirection = o1.f_2.a_2.f
  d1.b_2.m0(restartComposer, layoutDirection, setLayoutDirection)
  val setViewConfiguration = o1.f_2.a_2.g
  a2.e_2.f(0, boxMaterializer, androidx.activity.l_2.a(restartComposer, viewConfiguration, setViewConfiguration, restartComposer), restartComposer, 2058660585, -2137368960)
  val centerVertically = t0.a_2.a_3.e
  restartComposer.f(693286680)
  val rowPolicy = r0_2.a(w.c_2.a, centerVertically, restartComposer)
  restartComposer.f(-1323940314)
  val rowDensity = restartComposer.m(densityLocal) as k2.b_2
  val rowLayoutDirection = restartComposer.m(layoutDirectionLocal) as k2.j_2
  val rowViewConfiguration = restartComposer.m(viewConfigurationLocal) as m2_2
  // The inner row is built on the plain t0.h.a_2.d modifier, so size, clipping, border and click
  // all come from the outer box.
  val rowMaterializer = a2.p_2.N(companion)
  if (applier !is i0.d_2) {
    f0_2.v()
  }
  restartComposer.r()
  if (restartComposer.L) {
    restartComposer.v(factory)
  } else {
    restartComposer.y()
  }
  restartComposer.x = false
  a2.e_2.f(0, rowMaterializer, a4.e_2.g(restartComposer, rowPolicy, setMeasurePolicy, restartComposer, rowDensity, setDensity, restartComposer, rowLayoutDirection, setLayoutDirection, restartComposer, rowViewConfiguration, setViewConfiguration, restartComposer), restartComposer, 2058660585,
    -678309503)
  // Values without a color code show an icon picked by name instead of a swatch.
  if (value.colorCode == null) {
    restartComposer.f(-78957730)
    val iconBoxModifier = d1.b_2.C(a1_2.h(22f), b0.f_2.a)
    restartComposer.f(733328855)
    val iconBoxPolicy = w.e_2.c(t0.a_2.a_3.a, false, restartComposer)
    restartComposer.f(-1323940314)
    val iconBoxDensity = restartComposer.m(densityLocal) as k2.b_2
    val iconBoxLayoutDirection = restartComposer.m(layoutDirectionLocal) as k2.j_2
    val iconBoxViewConfiguration = restartComposer.m(viewConfigurationLocal) as m2_2
    val iconBoxMaterializer = a2.p_2.N(iconBoxModifier)
    if (applier !is i0.d_2) {
      f0_2.v()
    }
    restartComposer.r()
    if (restartComposer.L) {
      restartComposer.v(factory)
    } else {
      restartComposer.y()
    }
    restartComposer.x = false
    a2.e_2.f(0, iconBoxMaterializer, a4.e_2.g(restartComposer, iconBoxPolicy, setMeasurePolicy, restartComposer, iconBoxDensity, setDensity, restartComposer, iconBoxLayoutDirection, setLayoutDirection, restartComposer, iconBoxViewConfiguration, setViewConfiguration, restartComposer), restartComposer, 2058660585,
      -2137368960)
    val colorName = value.name
    var iconRes = 0
    // The first ColorIcon in declaration order whose keyword passes the check against the name
    // wins. The name is lowercased with the default locale, so the match can differ between
    // locales. If no keyword matches, iconRes stays 0 and no icon is drawn.
    for (colorIcon in ColorIcon.values()) {
      // The default locale is read and the name lowercased again on every pass, which gives the
      // same string each time.
      val locale = Locale.getDefault()
      val lowercaseName = colorName.lowercase(locale)
      if (pj.n_2.H(lowercaseName, colorIcon.keyword, false)) {
        iconRes = colorIcon.drawableRes
        break
      }
    }
    restartComposer.f(-78957400)
    if (iconRes != 0) {
      val painter = f0_2.D(iconRes, restartComposer)
      val contentScale = m1.f_2.a_2.c
      // The icon gets an empty content description, so only the text that follows names the value.
      i1_2.a(painter, "", a1_2.h(24f), null, contentScale, 0.0f, null, restartComposer, 25016, 104)
    }
    restartComposer.Q(false)
    ComposerGroups.endGroups(restartComposer, false, false, true, false)
    restartComposer.Q(false)
    restartComposer.Q(false)
  } else {
    restartComposer.f(-78957113)
    restartComposer.f(-78957067)
    val swatchBorderColor = if (value.name == "Wei\u00df") v9.b_2.c(restartComposer) else color
    restartComposer.Q(false)
    val circleShape = b0.f_2.a
    // The swatch is given a1_2.h(22f), clipped and bordered with the same b0.f_2.a shape, and then
    // passed its color with rectangleShape.
    w.e_2.a(androidx.activity.m_2.v(a1.c_2.b(d1.b_2.C(a1_2.h(22f), circleShape), borderWidth, swatchBorderColor, circleShape), color, rectangleShape), restartComposer, 0)
    restartComposer.Q(false)
  }
  val textModifier = androidx.activity.m_2.s0(companion, spacing, 0.0f, 0.0f, 0.0f, 14)
  val textStyle = v9.c_2.c
  val name = value.name
  val textColor = (restartComposer.m(e0.h.a_5) as e0.g_2).d()
  // The name is always drawn, whichever branch above ran, using style v9.c_2.c and d() of the
  // e0.h.a_5 value.
  k1_2.b(name, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, restartComposer, 48, 196608, 32760)
  ComposerGroups.endGroups(restartComposer, false, false, true, false)
  ComposerGroups.endGroups(restartComposer, false, false, false, true)
  restartComposer.Q(false)
  restartComposer.Q(false)
  val endRestartGroup = restartComposer.T()
  if (endRestartGroup != null) {
    endRestartGroup.d = { scopeComposer: i0.g_2, _: Int ->
      renderFacetValue(value, selected, onColorClicked, scopeComposer, changed or 1)
    }
  }
}

fun renderFacetValues(
  facetValues: List<FacetValue>,
  selectedFacetValues: List<FacetValue>,
  onSizeClicked: (FacetValue) -> Unit,
  composer: i0.g_2,
  changed: Int
) {
  val restartComposer = composer.q(1790937766)
  val companion = t0.h.a_2.d
  val spacing = 16f
  // The entries are placed with padding arguments 16f, 24f, 16f and 0f, and 12f and 16f are passed
  // as the two spacing arguments.
  z6.a_2.a(androidx.activity.m_2.s0(companion, spacing, 24f, spacing, 0.0f, 8), 12f, spacing,
    androidx.activity.m_2.K(restartComposer, 178627610, { contentComposer: i0.g_2, contentChanged: Int ->
      if ((contentChanged and 0xb) == 2 && contentComposer.s()) {
        contentComposer.w()
      } else {
        // Values are drawn in list order, and an empty facetValues draws nothing. Duplicates in
        // facetValues each get their own entry.
        for (facetValue in facetValues) {
          // Membership uses FacetValue equality via contains, so a selected value counts as
          // selected wherever an equal instance appears.
          val contains = selectedFacetValues.contains(facetValue)
          renderFacetValue(facetValue, contains, onSizeClicked, contentComposer, changed and 0x380 or 8)
        }
      }
    }), restartComposer, 3504, 0)
  val endRestartGroup = restartComposer.T()
  if (endRestartGroup != null) {
    endRestartGroup.d = { scopeComposer: i0.g_2, _: Int ->
      renderFacetValues(facetValues, selectedFacetValues, onSizeClicked, scopeComposer, changed or 1)
    }
  }
}
