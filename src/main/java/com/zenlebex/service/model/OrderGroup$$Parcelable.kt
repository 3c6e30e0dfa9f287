/*
 * Converts an OrderGroup to and from an Android Parcel using Parceler's runtime helpers, getting
 * and setting its fields by name through InjectionUtil rather than through its constructor.
 * writeToParcel and CREATOR wrap the static write and read, which share one IdentityCollection per
 * parcel so an object met twice is written once and afterwards referenced only by its integer id.
 * write and read must handle fields in exactly the same order: summary, shippingCostsSavings,
 * orderItemGroups, invoices, shippingAddress, orders, billingAddress, orderItems, parcels. Each
 * list is prefixed by its size, with -1 marking a null list.
 */
package com.zenlebex.service.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java_.math.`BigDecimal$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OrderGroup$$Parcelable` : Parcelable, ParcelWrapper<OrderGroup> {

    /**
     * The wrapped instance, nullable in type; getParcel hands it back as is.
     */
    private val orderGroup: OrderGroup?

    constructor(orderGroup: OrderGroup?) {
        this.orderGroup = orderGroup
    }

    override fun getParcel(): OrderGroup? {
        return orderGroup
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh IdentityCollection is used for each top-level write, and createFromParcel also uses a fresh
        // one, so instance ids only hold within one parcel.
        write(orderGroup, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`OrderGroup$$Parcelable`> = object : Parcelable.Creator<`OrderGroup$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `OrderGroup$$Parcelable` {
                // The parcel must begin where write began, with the id of the top-level
                // OrderGroup, so read can rebuild the whole graph from that point.
                return `OrderGroup$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`OrderGroup$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): OrderGroup? {
            // write puts this id before any field, either as a fresh key from cache.put or as the
            // key of an instance already written.
            val id = parcel.readInt()
            // An id seen before refers to an instance already read from this parcel
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.get(id) as OrderGroup?
                }
            } else {
                // The empty instance is cached before any field is read, so nested reads that
                // share this cache can find it while its fields are still being filled.
                val reservedId = cache.reserve()
                // The no-argument constructor fills every property with its default; each field,
                // val ones included, is then overwritten reflectively by InjectionUtil.setField.
                val entity = OrderGroup()
                cache.put(reservedId, entity)

                // These reads mirror the first two writes; changing either side's order shifts
                // every later field and corrupts the result.
                InjectionUtil.setField(OrderGroup::class.java, entity, "summary", `OrderGroupSummary$$Parcelable`.read(parcel, cache))
                InjectionUtil.setField(OrderGroup::class.java, entity, "shippingCostsSavings", `BigDecimal$$Parcelable`.read(parcel, cache))
                // A negative count, which write emits as -1 for a null list, leaves the field
                // null; a count of 0 gives an empty ArrayList.
                val size = parcel.readInt()
                val list =
                    if (size < 0) null
                    else {
                        val list = ArrayList<OrderItemGroup>(size)
                        for (i in 0 until size) {
                            list.add(`OrderItemGroup$$Parcelable`.read(parcel, cache))
                        }
                        list
                    }
                InjectionUtil.setField(OrderGroup::class.java, entity, "orderItemGroups", list)
                val size2 = parcel.readInt()
                val list2 =
                    if (size2 < 0) null
                    else {
                        val list = ArrayList<InvoiceData?>(size2)
                        for (i in 0 until size2) {
                            // Invoices bypass the IdentityCollection and are read as platform
                            // Parcelables with this class's class loader, so the same invoice
                            // written twice comes back as two separate objects.
                            list.add(parcel.readParcelable<InvoiceData>(`OrderGroup$$Parcelable`::class.java.classLoader))
                        }
                        list
                    }
                InjectionUtil.setField(OrderGroup::class.java, entity, "invoices", list2)
                // Addresses are plain Parcelables read between the lists, exactly where write
                // places them.
                InjectionUtil.setField(OrderGroup::class.java, entity, "shippingAddress", parcel.readParcelable<Address>(`OrderGroup$$Parcelable`::class.java.classLoader))
                val size3 = parcel.readInt()
                val list3 =
                    if (size3 < 0) null
                    else {
                        val list = ArrayList<Order>(size3)
                        for (i in 0 until size3) {
                            list.add(`Order$$Parcelable`.read(parcel, cache))
                        }
                        list
                    }
                InjectionUtil.setField(OrderGroup::class.java, entity, "orders", list3)
                InjectionUtil.setField(OrderGroup::class.java, entity, "billingAddress", parcel.readParcelable<Address>(`OrderGroup$$Parcelable`::class.java.classLoader))
                val size4 = parcel.readInt()
                val list4 =
                    if (size4 < 0) null
                    else {
                        val list = ArrayList<OrderItem>(size4)
                        for (i in 0 until size4) {
                            list.add(`OrderItem$$Parcelable`.read(parcel, cache))
                        }
                        list
                    }
                InjectionUtil.setField(OrderGroup::class.java, entity, "orderItems", list4)
                val size5 = parcel.readInt()
                val list5 =
                    if (size5 < 0) null
                    else {
                        val list = ArrayList<ParcelInfo>(size5)
                        for (i in 0 until size5) {
                            list.add(`ParcelInfo$$Parcelable`.read(parcel, cache))
                        }
                        list
                    }
                InjectionUtil.setField(OrderGroup::class.java, entity, "parcels", list5)
                // The finished entity is also stored under the id read from the parcel, so any
                // later occurrence of that id resolves to this same instance.
                cache.put(id, entity)
                return entity
            }
        }

        @JvmStatic
        fun write(entity: OrderGroup?, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // getKey yields -1 for an object not yet in this cache; any other value means it was
            // already written earlier in this parcel.
            val id = cache.getKey(entity)
            if (id != -1) {
                // Only the id is written for a repeat, so read finds the id cached and returns the
                // existing instance without reading any fields.
                parcel.writeInt(id)
                return
            }

            // cache.put assigns the new id, and it is written ahead of the fields so read can
            // register the instance first.
            parcel.writeInt(cache.put(entity))
            `OrderGroupSummary$$Parcelable`.write(InjectionUtil.getField(OrderGroupSummary::class.java, OrderGroup::class.java, entity, "summary"), parcel, flags, cache)
            `BigDecimal$$Parcelable`.write(InjectionUtil.getField(BigDecimal::class.java, OrderGroup::class.java, entity, "shippingCostsSavings"), parcel, flags, cache)
            // For example, three order item groups write 3 followed by three nested records, while
            // a null list writes just -1 and nothing else.
            if (InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orderItemGroups") == null) {
                parcel.writeInt(-1)
            } else {
                // The field is fetched again for its size and for the loop; the unchecked cast
                // assumes it holds a List of that element type.
                parcel.writeInt((InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orderItemGroups") as List<OrderItemGroup>).size)
                for (`val` in InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orderItemGroups") as List<OrderItemGroup>) {
                    `OrderItemGroup$$Parcelable`.write(`val`, parcel, flags, cache)
                }
            }
            if (InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "invoices") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "invoices") as List<InvoiceData>).size)
                for (`val` in InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "invoices") as List<InvoiceData>) {
                    // writeParcelable also records each invoice's class name, which readParcelable
                    // uses to find the matching CREATOR.
                    parcel.writeParcelable(`val`, flags)
                }
            }
            // A null address writes a null marker that readParcelable turns back into null.
            parcel.writeParcelable(InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "shippingAddress") as Parcelable?, flags)
            if (InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orders") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orders") as List<Order>).size)
                for (`val` in InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orders") as List<Order>) {
                    `Order$$Parcelable`.write(`val`, parcel, flags, cache)
                }
            }
            // The billing address sits after the orders, matching the read side's order.
            parcel.writeParcelable(InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "billingAddress") as Parcelable?, flags)
            if (InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orderItems") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orderItems") as List<OrderItem>).size)
                for (`val` in InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "orderItems") as List<OrderItem>) {
                    `OrderItem$$Parcelable`.write(`val`, parcel, flags, cache)
                }
            }
            if (InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "parcels") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "parcels") as List<ParcelInfo>).size)
                // Each parcel entry goes through the shared cache like orders and items, so
                // repeated instances are written once and then referenced by id.
                for (`val` in InjectionUtil.getField(Any::class.java, OrderGroup::class.java, entity, "parcels") as List<ParcelInfo>) {
                    `ParcelInfo$$Parcelable`.write(`val`, parcel, flags, cache)
                }
            }
        }
    }
}
