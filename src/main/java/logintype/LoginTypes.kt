package logintype

/**
 * Names of the login types: 2 e-mail and password, 3 Facebook, 4 Google.
 */
object LoginTypes {
    fun displayName(loginType: Int): String = when (loginType) {
        2 -> "E-Mail"
        3 -> "Facebook"
        4 -> "Google"
        else -> "unbekannt"
    }

    fun trackingValue(loginType: Int): String = when (loginType) {
        2 -> "email"
        3 -> "facebook"
        4 -> "google"
        else -> "unknown"
    }
}
