package com.zenlebex.models.layouts

import com.google.gson.annotations.SerializedName as b_2

/**
 * All defaults are empty strings, giving a no-argument constructor; b_2 strings differ from
 * property names, so renaming properties leaves them unchanged.
 */
data class LayoutDescriptionItem(var type: String = "",
                                 @field:b_2("ext_id") var extId: String = "",
                                 @field:b_2("ext_tracking_name") var extTrackingName: String = "",
                                 var distribution: String = "",
                                 var title: String = "",
                                 @field:b_2("js_url") var jsUrl: String = "",
                                 @field:b_2("legal_html") var legalHtml: String = "")
