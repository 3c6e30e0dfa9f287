/*
 * Mutable call-to-action label data; strings default empty, visibility false.
 */
package com.zenlebex.models

data class CTALabel(
    var text: String = "",
    var txtColor: String = "",
    var bgColor: String = "",
    var variantName: String = "",
    var visible: Boolean = false
)
