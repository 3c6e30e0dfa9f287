/*
 * Extension helpers that write one boolean or string preference per call through the KTX edit
 * block, which applies the change asynchronously by default.
 */
@file:JvmName("PreferencesKt")

package app.scroll

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.putBoolean(
    key: String,
    value: Boolean,
) {
    edit {
        putBoolean(key, value)
    }
}

fun SharedPreferences.putString(
    key: String?,
    value: String,
) {
    edit {
        putString(key, value)
    }
}
