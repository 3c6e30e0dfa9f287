/*
 * Builds pager pages lazily from factory lambdas, one per title, and keeps a position-indexed map
 * of the fragments currently alive. The fragments map is filled in instantiateItem and emptied in
 * destroyItem.
 */
package app.ui.callbacks

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPagerAdapter(
    fragmentManager: FragmentManager,
    private val titles: Array<String>,
    vararg fragmentFactories: () -> Fragment
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private val fragmentFactories: Array<out () -> Fragment> = fragmentFactories

    val fragments = SparseArray<Fragment>()

    /**
     * Pages beyond the shorter array are dropped. For example, three titles and two factories give
     * a count of 2, so neither array is indexed out of range.
     */
    override fun getCount() = Math.min(titles.size, fragmentFactories.size)

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // This records restored fragments too, since super returns them as well as newly created
        // ones.
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * A factory is invoked again whenever the state adapter needs a new fragment for that
     * position.
     */
    override fun getItem(position: Int) = fragmentFactories[position]()
}
