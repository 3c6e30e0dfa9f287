package app.solnero

import androidx.customview.poolingcontainer.PoolingContainerListener
import java.util.ArrayList

/**
 * One per view, stored as a view tag by SolneRo.getListenerHolder.
 */
class SolneRoListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
