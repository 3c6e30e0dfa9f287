package filtertracking

/**
 * Tracking names of facet groups. A group without its own entry uses the last one, whose empty
 * tracking name makes the caller track the group name itself.
 */
enum class FilterProductCategory(val groupName: String, val trackingName: String) {
    OTHER("", "")
}
