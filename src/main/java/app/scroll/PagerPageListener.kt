/*
 * Page listener that, for each selected page, first sets the pager's current item to that position
 * and then passes the position to the callback; scroll events are ignored.
 */
package app.scroll

import androidx.viewpager.widget.ViewPager

class PagerPageListener(
    private val pager: ViewPager,
    private val onPageSelected: Function1<Int, Unit>,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        pager.currentItem = position
        onPageSelected.invoke(position)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {}
}
