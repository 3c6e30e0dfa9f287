package assetcache

/**
 * Flat float storage sized by the product of dimensions, e.g. [2, 3] gives 6 floats.
 */
class FloatTensor(var dimensions: IntArray) {
    companion object {
        fun product(sizes: IntArray): Int {
            if (sizes.isEmpty()) {
                // An empty shape holds one float, as the rule file loader counts it.
                return 1
            }

            var result: Int = sizes[0]
            for (i in 1..sizes.size - 1) {
                result *= sizes[i]
            }
            return result
        }
    }

    var elementCount = product(dimensions)
    var data = FloatArray(elementCount)
}
