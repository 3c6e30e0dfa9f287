/*
 * Draws the brand list of one facet group and the row for each brand. FacetGroupContent gets a
 * seenBrands store from the composer and, for each facet, registers a batch of items whose content
 * is a BrandItemContent, which calls FacetValueItem per value. FacetValueItem picks colours from
 * its selected and enabled flags and lays out a clickable row. That row holds an inner row with a
 * derived label and the full name, plus a checkmark when selected. Both functions set a restart
 * lambda that re-calls them with changed or 1.
 */
package app.filter

import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.y0_2
import app.theme.TextStyles
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.FacetValue
import com.zenlebex.tracking.ComposerGroups
import g0.k1_2
import i0.w1_2
import layout.subcompose.c0_2
import t.i1_2
import w.a1_2
import w.r0_2

fun FacetGroupContent(
    facetGroup: FacetGroup,
    selectedFacetValuesByGroup: Map<String, List<FacetValue>>,
    onBrandClicked: (FacetValue) -> Unit, composer: i0.g_2,
    changed: Int
) {
    val composer: i0.h = composer.q(26808785)
    // !! throws NullPointerException when the map has no entry for this group's name, so every
    // group shown needs an entry, even an empty list.
    val selectedValues: List<FacetValue> = selectedFacetValuesByGroup[facetGroup.name]!!
    composer.f(-492369756)
    // A new store is made and handed to composer.F0 only when composer.a0 returns the sentinel
    // i0.g_2.a_2.a; otherwise the returned object is reused, and either way all facets below share
    // this single instance.
    var existingBrands: Any? = composer.a0()
    if (existingBrands === i0.g_2.a_2.a) {
        existingBrands = r0.w_2<String, String>()
        composer.F0(existingBrands)
    }
    composer.Q(false)
    val seenBrands = existingBrands as r0.w_2<String, String>
    x.e_2.a(
        null, null, null, false, null, null, null, false,
        {
            for (facet in facetGroup.facets) {
                val facetValues: List<FacetValue> = facet.facetValues
                // Each facet gets one b call whose count, IndexedItemMapper and BrandItemContent
                // all use the same facetValues list, so any index below the count is valid in
                // both; facets with 3 and 5 values give calls with 3 and 5.
                this.b(
                    facetValues.size,
                    IndexedItemMapper(facetValues, NullItemSelector),
                    androidx.activity.m_2.L(
                        -632812321,
                        BrandItemContent(
                            facetValues, seenBrands, selectedValues,
                            onBrandClicked, changed
                        ),
                        true
                    )
                )
            }
        }, composer, 0, 0xff
    )
    val endRestartGroup: w1_2? = composer.T()
    if (endRestartGroup != null) {
        // The restart lambda repeats the call with the same arguments and changed or 1, so changed
        // 6 becomes 7.
        endRestartGroup.d = { nextComposer: i0.g_2, _: Int ->
            FacetGroupContent(
                facetGroup,
                selectedFacetValuesByGroup, onBrandClicked,
                nextComposer, changed.or(1)
            )
        }
    }
}

fun FacetValueItem(
    value: FacetValue,
    selected: Boolean,
    enabled: Boolean,
    onBrandClicked: (FacetValue) -> Unit,
    modifier: t0.h?,
    composer: i0.g_2,
    changed: Int,
    changeModifier: Int
) {
    val composer: i0.h = composer.q(1946714174)
    val defaultModifier: t0.h = t0.h.a_2.d
    var modifier = modifier
    // Bit 0x10 of the defaults mask means no modifier was passed.
    if (changeModifier and 0x10 != 0) {
        modifier = defaultModifier
    }

    // selected picks e() or d() of the value read through e0.h.a_5 for the full name; enabled,
    // which BrandItemContent fills with its first-for-key flag, picks e() or h() for the derived
    // label.
    val selectedTextColor: Long
    if (selected) {
        composer.f(2115308553)
        selectedTextColor = (composer.m(e0.h.a_5) as e0.g_2).e()
    } else {
        composer.f(2115308587)
        selectedTextColor = (composer.m(e0.h.a_5) as e0.g_2).d()
    }
    composer.Q(false)

    val textColor: Long
    if (enabled) {
        composer.f(2115308667)
        textColor = (composer.m(e0.h.a_5) as e0.g_2).e()
    } else {
        composer.f(2115308701)
        textColor = (composer.m(e0.h.a_5) as e0.g_2).h()
    }
    composer.Q(false)

    // modifier!! depends on the 0x10 rule: a caller passing null must set that bit, as
    // BrandItemContent does with 16 (16 and 0x10 = 16), or this throws NullPointerException. The
    // lambda calls onBrandClicked with this row's value.
    val modifier2: t0.h = a1_2.e(androidx.activity.m_2.p0(t.r_2.d(modifier!!) { onBrandClicked.invoke(value) }, 16f))
    val horizontalArrangement: w.c_2.f = w.c_2.f
    val alignment: t0.b_2.b_3 = t0.a_2.a_3.e
    composer.f(693286680)
    val measurePolicy: c0_2 = r0_2.a(horizontalArrangement, alignment, composer)
    composer.f(-1323940314)
    val localDensity: Any? = composer.m(y0_2.e_4)
    val density: k2.b_2 = localDensity as k2.b_2
    val localLayoutDirection: Any? = composer.m(y0_2.k_3)
    val cookedArgs: k2.j_2 = localLayoutDirection as k2.j_2
    val localViewConfiguration: Any? = composer.m(y0_2.o_3)
    val viewConfiguration: m2_2 = localViewConfiguration as m2_2
    val argumentTypes = o1.f_2.a_2.b_4
    val nextRestartGroup: p0.a_2 = a2.p_2.N(modifier2)
    val applier = composer.a
    if (applier !is i0.d_2<*>) {
        androidx.core.app.f0_2.v()
    }
    composer.r()
    if (composer.L) {
        composer.v(argumentTypes)
    } else {
        composer.y()
    }
    composer.x = false
    d1.b_2.m0(composer, measurePolicy, o1.f_2.a_2.e_4)
    d1.b_2.m0(composer, density, o1.f_2.a_2.d_4)
    d1.b_2.m0(composer, cookedArgs, o1.f_2.a_2.f)
    a2.e_2.f(
        0, nextRestartGroup, androidx.activity.l_2.a(
            composer, viewConfiguration,
            o1.f_2.a_2.g, composer
        ), composer, 2058660585, -678309503
    )

    composer.f(693286680)
    val row_composable: c0_2 = r0_2.a(w.c_2.a, t0.a_2.a_3.d, composer)
    composer.f(-1323940314)
    val box = composer.m(y0_2.e_4) as k2.b_2
    val temp = composer.m(y0_2.k_3) as k2.j_2
    val provider = composer.m(y0_2.o_3) as m2_2
    val composed_node: p0.a_2 = a2.p_2.N(defaultModifier)

    if (applier !is i0.d_2<*>) {
        androidx.core.app.f0_2.v()
    }
    composer.r()
    if (composer.L) {
        composer.v(argumentTypes)
    } else {
        composer.y()
    }
    composer.x = false
    a2.e_2.f(
        0, composed_node, a4.e_2.g(
            composer, row_composable, o1.f_2.a_2.e_4, composer, box, o1.f_2.a_2.d_4,
            composer, temp, o1.f_2.a_2.f, composer, provider, o1.f_2.a_2.g, composer
        ), composer, 2058660585, -678309503
    )

    val name: String = value.name
    // The first label is the string pj.s_2.h0 derives from the name, the same derivation
    // BrandItemContent uses to key seenBrands, and it is drawn in textColor.
    k1_2.b(
        pj.s_2.h0(name).toString(), null, textColor, 0L, null, null,
        null, 0L, null, null, 0L, 0, false, 0, null, TextStyles.initialStyle,
        composer, 0, 196608, 32762
    )

    k1_2.b(
        value.name, androidx.activity.m_2.s0(t0.h.a_2.d, 37f, 0f, 0f, 0f, 14), selectedTextColor,
        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TextStyles.nameStyle, composer, 48, 196608, 32760
    )
    // This endGroups/Q(false) pair follows the inner row's content; the pair after the checkmark
    // follows the outer row's.
    ComposerGroups.endGroups(composer, false, false, true, false)
    composer.Q(false)

    if (selected) {
        i1_2.a(
            androidx.core.app.f0_2.D(com.zenlebex.R.drawable.ic_checkmark_color_primary, composer),
            "Checkmark", null, null, null, 0f, null, composer, 56, 124
        )
    }
    ComposerGroups.endGroups(composer, false, false, true, false)
    composer.Q(false)

    val restartScope: w1_2? = composer.T()
    if (restartScope != null) {
        // The captured modifier is the local variable, so it already holds the default when bit
        // 0x10 was set.
        restartScope.d = { nextComposer: i0.g_2, _: Int ->
            FacetValueItem(
                value, selected, enabled, onBrandClicked,
                modifier, nextComposer, changed.or(1), changeModifier
            )
        }
    }
}
