/*
 * Mutable pair of login and registration error messages, both defaulting to empty.
 */
package com.zenlebex.service.model

data class SSOErrorSet constructor(
    var loginErrorMessage: String = "",
    var registrationErrorMessage: String = ""
)
