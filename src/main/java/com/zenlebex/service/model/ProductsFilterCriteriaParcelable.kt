/*
 * Lets a ProductsFilterCriteria travel as an Android Parcelable. writeToParcel and CREATOR hand
 * off to the companion's write and read, each with a new IdentityCollection that maps instances to
 * integer ids. Both walk the fields through InjectionUtil reflection in one fixed order
 * (minAmount, customSorting, productSetId, searchQuery, title, maxAmount, productsRefererContext,
 * facets), so a field added to one side must be added at the same position in the other. The
 * nullable maxAmount and facets are preceded by an int header where -1 means null.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

// The class name is looked up by Parceler at runtime.
class `ProductsFilterCriteria$$Parcelable`(
    private val productsFilterCriteria: ProductsFilterCriteria
) : Parcelable, ParcelWrapper<ProductsFilterCriteria> {

    override fun describeContents(): Int = 0

    /**
     * A fresh cache per call means repeated instances are shared only within one parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        Companion.write(productsFilterCriteria, dest, flags, IdentityCollection())

    override fun getParcel(): ProductsFilterCriteria = productsFilterCriteria

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ProductsFilterCriteria$$Parcelable`> =
            object : Parcelable.Creator<`ProductsFilterCriteria$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `ProductsFilterCriteria$$Parcelable`(Companion.read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`ProductsFilterCriteria$$Parcelable`?> =
                    arrayOfNulls(size)
            }


        @JvmStatic
        fun write(input: ProductsFilterCriteria?, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // An instance already written with this cache costs only its id, and read then returns
            // the earlier object.
            val identity = cache.getKey(input)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            // Writes the new id first, so read can tell a first occurrence from a repeat.
            parcel.writeInt(cache.put(input))

            parcel.writeInt(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "minAmount") as Int)
            parcel.writeString(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "customSorting")  as String?)
            parcel.writeString(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "productSetId")  as String?)
            parcel.writeString(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "searchQuery")  as String?)
            parcel.writeString(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "title")  as String?)

            // The maxAmount header is -1 for null, otherwise 1 followed by the value; for example,
            // 500 is written as 1, 500.
            if (InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "maxAmount")  == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "maxAmount") as Int)
            }

            parcel.writeInt(InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "productsRefererContext") as Int)

            // facets is written as -1 for null, or else the size followed by each entry; an empty
            // list writes 0 and nothing more.
            if (InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "facets") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "facets") as List<String?>).size)
                for (facet in InjectionUtil.getField(Any::class.java, ProductsFilterCriteria::class.java, input, "facets") as List<String?>) {
                    parcel.writeString(facet)
                }
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): ProductsFilterCriteria {
            val assignedId = parcel.readInt()
            if (cache.containsKey(assignedId)) {
                // A reserved id has no finished object to return, so reading stops with an
                // exception.
                if (cache.isReserved(assignedId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(assignedId) as ProductsFilterCriteria
                }
            } else {
                val input = cache.reserve()
                // Uses the no-argument constructor, then overwrites the read-only properties by
                // reflection.
                val item = ProductsFilterCriteria()
                cache.put(input, item)
                // Reads must follow write's order exactly; swapping searchQuery and title here
                // would swap their values without any error.
                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "minAmount", parcel.readInt())
                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "customSorting", parcel.readString())
                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "productSetId", parcel.readString())
                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "searchQuery", parcel.readString())
                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "title", parcel.readString())

                // -1 marks a null value, otherwise the value or the list size follows
                var header = parcel.readInt()
                var maxAmount: Int? = null
                // Any header of 0 or more means a value follows; header 1 then 500 gives 500, and
                // header -1 leaves null.
                if (header >= 0) {
                    maxAmount = parcel.readInt()
                }

                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "maxAmount", maxAmount)
                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "productsRefererContext", parcel.readInt())


                header = parcel.readInt()
                var facets: MutableList<String?>? = null
                if (header >= 0) {
                    // The header is the entry count; for example, 3 presizes the list and reads
                    // three strings.
                    val list: MutableList<String?> = ArrayList(header)

                    var index = 0
                    while (index < header) {
                        list.add(parcel.readString())
                        ++index
                    }
                    facets = list
                }

                InjectionUtil.setField(ProductsFilterCriteria::class.java, item, "facets", facets)
                // Stores the finished item under the id from the parcel, so later occurrences of
                // that id return this instance.
                cache.put(assignedId, item)
                return item
            }
        }
    }

}
