/*
 * Attaches one SolneRoListenerHolder to a view the first time it is asked for, under a fixed tag
 * id from the pooling container library. Later calls for the same view return that same holder.
 */
package app.solnero

import android.view.View
import androidx.customview.poolingcontainer.R

object SolneRo {

    val listenerHolderTag = R.id.pooling_container_listener_holder_tag

    val isSolneRoTag = R.id.is_pooling_container_tag

    fun getListenerHolder(view: View): SolneRoListenerHolder {
        return view.getTag(listenerHolderTag) as SolneRoListenerHolder? ?: run {
            SolneRoListenerHolder().also { holder ->
                view.setTag(listenerHolderTag, holder)
            }
        }
    }
}
