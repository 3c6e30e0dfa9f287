package app.basket3

import com.zenlebex.tracking.AnalyticsTracker2

/**
 * Bundles both dependencies so they can be passed as one value.
 */
class ReviewDependencies(
    val reviewManager: ff.a_2,
    val trackingUtils: AnalyticsTracker2
)
