/*
 * Immutable holder for one onboarding slide's image URLs, three text fields and two gradient
 * colors, each defaulting to empty.
 */
package com.zenlebex.service.model

data class OnboardingSlide(
    val backgroundImageUrl: String = "",
    val iconImageUrl: String = "",
    val iconShapeUrl: String = "",
    val textTitle: String = "",
    val textBody: String = "",
    val textFootnote: String = "",
    val gradientColor1: String = "",
    val gradientColor2: String = ""
)
