/*
 * Holds a subcompose layout node's v_2 and provides updater lambdas for the measure policy, the
 * composition context and the content. measurePolicyUpdater must run first, because getState
 * throws until it has stored the state. subcompose then finds or creates a child node for each
 * slotId.
 */
package layout.subcompose

import layout.subcompose.a1_2
import layout.subcompose.v_2
import layout.subcompose.w_2
import layout.subcompose.x_2

class SubcomposeState(val measurePolicy: a1_2) {

    /**
     * Reuses the v_2 stored in the node's V field and creates one only when that field is null; a
     * differing policy is swapped in and followed by a(0).
     */
    val measurePolicyUpdater: (o1.v_2, SubcomposeState) -> Unit = { node, subcomposeState ->
        node.let {
            val applier = it.V ?: v_2(it, measurePolicy).also { state ->
                it.V = state
            }
            state = applier
            getState().b()
            val state1 = getState()
            if (state1.c != measurePolicy) {
                state1.c = measurePolicy
                state1.a(0)
            }
        }
    }

    private var state: v_2? = null
    fun getState(): v_2 {
        return state ?: throw IllegalArgumentException(
            "SubcomposeLayoutState is not attached to SubcomposeLayout"
        )
    }

    val compositionContextUpdater: (o1.v_2, i0.f0_2) -> Unit = { node, context ->
        node.let {
            getState().b = context
        }
    }

    val subcomposeUpdater: (o1.v_2, (i0.g_2, Int) -> Unit) -> Unit = { node, content ->
        node.let {
            val state = getState()
            it.c(w_2(state, content, state.l))
        }
    }

    fun subcompose(slotId: Any?, content: (i0.g_2, Int) -> Unit): x_2 {
        val state = getState()
        state.b()
        // Slots already in state.f are left unchanged, but an x_2 for the slotId is still
        // returned.
        if (!state.f.containsKey(slotId)) {
            val precomposeMap = state.h_3
            var node = precomposeMap[slotId]
            if (node == null) {
                // A node returned by state.d goes to root.O with its index, the child count and 1;
                // otherwise root.F adds a new node at index size. Both branches set root.m around
                // the change and increment state.k.
                val precomposed = state.d(slotId)
                val root = state.a
                if (precomposed != null) {
                    val nodeIndex = root.A().indexOf(precomposed)
                    val size = root.A().size
                    root.m = true
                    root.O(nodeIndex, size, 1)
                    root.m = false
                    state.k++
                    node = precomposed
                } else {
                    val size = root.A().size
                    val newNode = o1.v_2(2, true, 0)
                    root.m = true
                    root.F(size, newNode)
                    root.m = false
                    state.k++
                    node = newNode
                }
                precomposeMap[slotId] = node
            }
            state.c(node, slotId, content)
        }
        return x_2(state, slotId)
    }

    /**
     * Uses androidx.core.app.m_2.j as the measure policy.
     */
    constructor() : this(androidx.core.app.m_2.j)

    interface SlotCallbacks {
        fun size(): Int
        fun setConstraints(index: Int, constraints: Long)
        fun clear()
    }
}
