/*
 * Holds the ordered list of onboarding slides, empty by default.
 */
package com.zenlebex.service.model

data class OnboardingSlides(
    val slides: List<OnboardingSlide> = emptyList()
)
