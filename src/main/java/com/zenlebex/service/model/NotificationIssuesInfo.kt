package com.zenlebex.service.model

/**
 * Holds a link and maker and model lists, plus the device's own maker and model strings.
 */
data class NotificationIssuesInfo(
        var url: String = "",
        var makers: List<String> = emptyList(),
        var models: List<String> = emptyList(),
        var deviceMaker: String = "",
        var deviceModel: String = ""
)
