package app.scroll

import androidx.viewpager.widget.ViewPager

/**
 * Syncs pager.currentItem to the selected position, then reports that position; other events are
 * ignored.
 */
class PagerPageListener(
    private val pager: ViewPager,
    private val onPageSelected: Function1<Int?, Unit>,
) : ViewPager.j_2 {
    override fun a(state: Int) {}

    override fun b(position: Int) {
        pager.currentItem = position
        onPageSelected.invoke(position)
    }

    override fun d(
        position: Int,
        positionOffset: Float,
    ) {}
}
