/*
 * Describes one return method through its name, requirement and detail text, a BigDecimal cost and
 * the ReturnType it belongs to.
 */
package com.zenlebex.service.model

import app.returns.ReturnType
import java.math.BigDecimal

data class ReturnMethod(
    val name: String,
    val requirements: String,
    val details: String,
    val cost: BigDecimal,
    val type: ReturnType
)
