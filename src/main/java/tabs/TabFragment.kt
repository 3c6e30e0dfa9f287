package tabs

/**
 * A fragment shown as one of the home screen's bottom tabs. HomeFragment calls onTabShown each
 * time the tab is selected, before its transaction commits.
 */
interface TabFragment {

    fun onTabShown() {}
}
