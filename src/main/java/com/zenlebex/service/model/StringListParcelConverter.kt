package com.zenlebex.service.model

import android.os.Parcel
import org.parceler.converter.ArrayListParcelConverter as a_2

class StringListParcelConverter : a_2<String>() {

    /**
     * A null parcel yields null, and writing to a null parcel does nothing.
     */
    override fun itemFromParcel(parcel: Parcel?): String? = parcel?.readString()

    override fun itemToParcel(item: String?, dest: Parcel?) {
        dest?.writeString(item)
    }
}
