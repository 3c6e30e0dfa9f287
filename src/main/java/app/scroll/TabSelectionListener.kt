/*
 * Runs one no-argument callback for every tab select, reselect and unselect, so switching tabs
 * runs it twice.
 */
package app.scroll

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val onTabEvent: () -> Unit,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) = onTabEvent()

    override fun onTabSelected(tab: TabLayout.Tab?) = onTabEvent()

    override fun onTabUnselected(tab: TabLayout.Tab?) = onTabEvent()
}
