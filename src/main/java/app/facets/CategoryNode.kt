/*
 * A generic tree node holding a value, its children, a parent link and an expanded flag; lookup is
 * depth-first by value, and equality and hashing use only the value.
 */
package app.facets

class CategoryNode<K>(val value: K) {
    val children = ArrayList<CategoryNode<K>>()
    var expanded = false
    var parent: CategoryNode<K>? = null

    /**
     * Depth-first pre-order search returning the first node whose value equals category. A null
     * argument returns null at once, so a node holding a null value is never found this way.
     */
    fun findNode(category: K?): CategoryNode<K>? {
        category ?: return null

        if (category == value) return this

        for (child in children) {
            val c = child.findNode(category)

            if (c != null) {
                return c
            }
        }
        return null
    }

    /**
     * Appends descendants in pre-order, but not the node itself. An expanded node adds all its
     * children, even collapsed ones, and descends only into children that are themselves expanded.
     */
    fun collectExpanded(results: ArrayList<CategoryNode<K>>) {
        if (!expanded) {
            return
        }

        for (child in children) {
            results.add(child)
            child.collectExpanded(results)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        other ?: return false

        if (CategoryNode::class.java != other.javaClass) {
            return false
        }

        val that = (other as CategoryNode<*>).value

        // A null value equals only another null value. Parent, children and expanded are ignored,
        // which is what lets contains() in the tree builders drop children with duplicate values.
        return value?.let {
            value == that
        } ?: (that == null)
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = value?.toString() ?: "<no data>"
}
