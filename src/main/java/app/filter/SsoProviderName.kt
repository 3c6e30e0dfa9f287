package app.filter

/**
 * The provider_type the auth service takes for a login type: 3 Facebook, 4 Google.
 */
fun Int.toSsoProviderName(): String = when (this) {
    3 -> "FACEBOOK"
    4 -> "GOOGLE"
    else -> ""
}
