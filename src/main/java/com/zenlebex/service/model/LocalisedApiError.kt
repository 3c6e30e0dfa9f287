/*
 * Holds an error code and its messages. The empty defaults allow the no-argument construction used
 * when reading parcels.
 */
package com.zenlebex.service.model

import org.parceler.Parcel

@Parcel
class LocalisedApiError(
        val code: String = "",
        val localizedMessage: String = "",
        val message: String = ""
)
