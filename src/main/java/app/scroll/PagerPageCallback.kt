package app.scroll

import androidx.viewpager.widget.ViewPager

/**
 * a reports the state value, not a position; b only moves the pager.
 */
class PagerPageCallback(
    private val pager: ViewPager,
    private val onPageSelected: Function1<Int?, Unit>,
) : ViewPager.j_2 {
    override fun a(state: Int) {
        onPageSelected.invoke(state)
    }

    override fun b(position: Int) {
        pager.currentItem = position
    }

    override fun d(position: Int, positionOffset: Float) {
    }
}
