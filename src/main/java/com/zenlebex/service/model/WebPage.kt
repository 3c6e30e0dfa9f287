/*
 * Wraps a page's HTML as one string, which is empty by default.
 */
package com.zenlebex.service.model

data class WebPage(val html: String = "")
