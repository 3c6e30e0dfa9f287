/*
 * Holds a user's level, points, pointsToReachNextLevel and thresholds. The defaults give the
 * no-argument constructor that the Parcelable wrapper calls before setting fields.
 */
package com.zenlebex.bestfriends

import org.parceler.Parcel

@Parcel
data class BestFriendsUserItem(
    var level: LevelItem = LevelItem(),
    var points: Int = 0,
    var pointsToReachNextLevel: Int = 0,
    var thresholds: ThresholdsItem = ThresholdsItem()
)
