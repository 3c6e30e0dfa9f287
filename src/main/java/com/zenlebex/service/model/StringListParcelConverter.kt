/*
 * Parceler converter for string lists that writes and reads each item as a Parcel string, passing
 * nulls through.
 */
package com.zenlebex.service.model

import android.os.Parcel
import org.parceler.converter.ArrayListParcelConverter

class StringListParcelConverter : ArrayListParcelConverter<String>() {

    override fun itemFromParcel(parcel: Parcel?): String? = parcel?.readString()

    override fun itemToParcel(item: String?, dest: Parcel?) {
        dest?.writeString(item)
    }
}
