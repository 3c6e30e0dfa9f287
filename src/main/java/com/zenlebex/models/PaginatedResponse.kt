/*
 * Generic page of items with pagination data and optional stats.
 */
package com.zenlebex.models

import com.zenlebex.service.model.Pagination
import com.zenlebex.service.model.Stats

open class PaginatedResponse<T>(val pagination: Pagination, val items: List<T>, val stats: Stats? = null)
