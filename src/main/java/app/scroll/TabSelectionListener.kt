package app.scroll

import com.google.android.material.tabs.TabLayout

/**
 * All three tab callbacks run onTabEvent without passing the tab.
 */
class TabSelectionListener(
    private val onTabEvent: () -> Unit,
) : TabLayout.d_2 {
    override fun a() = onTabEvent()

    override fun b(tab: TabLayout.g_2?) = onTabEvent()

    override fun c() = onTabEvent()
}
