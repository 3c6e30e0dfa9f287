/*
 * Bundles the Play Core ReviewManager and the analytics tracker into one object.
 */
package app.basket3

import com.zenlebex.tracking.AnalyticsTracker2

class ReviewDependencies(
    val reviewManager: com.google.android.play.core.review.ReviewManager,
    val trackingUtils: AnalyticsTracker2
)
