/*
 * Page listener whose callback receives each scroll-state value from onPageScrollStateChanged.
 * onPageSelected only sets the pager's current item to that position, and scroll offsets are
 * ignored.
 */
package app.scroll

import androidx.viewpager.widget.ViewPager

class PagerPageCallback(
    private val pager: ViewPager,
    private val onPageSelected: Function1<Int?, Unit>,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        onPageSelected.invoke(state)
    }

    override fun onPageSelected(position: Int) {
        pager.currentItem = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
}
