/*
 * Holds sign-up credentials; both fields have defaults, so it can be built without arguments.
 */
package com.zenlebex.models.onboarding

data class RegistrationInfo(
    val email: String = "",
    val password: String = ""
)
