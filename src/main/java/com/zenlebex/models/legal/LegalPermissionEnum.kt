/*
 * Maps each of five permission kinds to a fixed hyphenated string id.
 */
package com.zenlebex.models.legal

enum class LegalPermissionEnum(val id: String) {
    B4F_LOGIN("b4f-login"),
    B4F_LOCAL("b4f-local"),
    GOOGLE_ANALYTICS("google-analytics"),
    GOOGLE_CRASHLYTICS("google-crashlytics"),
    ADJUST("adjust")
}
