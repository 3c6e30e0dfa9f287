package com.zenlebex.models.layouts

import com.google.gson.annotations.SerializedName

/**
 * All defaults are empty strings, giving a no-argument constructor; SerializedName strings differ from
 * property names, so renaming properties leaves them unchanged.
 */
data class LayoutDescriptionItem(var type: String = "",
                                 @field:SerializedName("ext_id") var extId: String = "",
                                 @field:SerializedName("ext_tracking_name") var extTrackingName: String = "",
                                 var distribution: String = "",
                                 var title: String = "",
                                 @field:SerializedName("js_url") var jsUrl: String = "",
                                 @field:SerializedName("legal_html") var legalHtml: String = "")
