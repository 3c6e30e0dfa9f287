/*
 * Wraps an OrderItemGroup so Android can pass it through a Parcel, writing and reading its fields
 * in one fixed order. writeToParcel and CREATOR each start a fresh IdentityCollection. The static
 * write and read then share that cache with the nested DeliveryPeriod writer and reader, so an
 * object met twice in one parcel is sent in full once and afterwards only by its key. read must
 * consume exactly what write produced, field for field, or every later value in the parcel shifts.
 */
package com.zenlebex.service.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class OrderItemGroup$$Parcelable implements Parcelable, ParcelWrapper<OrderItemGroup> {

    private OrderItemGroup orderItemGroup;

    public OrderItemGroup$$Parcelable(OrderItemGroup OrderItemGroup) {
        this.orderItemGroup = OrderItemGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new cache per top-level write means keys start over for each parcel; CREATOR does the
        // same on the reading side.
        write(orderItemGroup, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderItemGroup orderItemGroup$$Parcel, android.os.Parcel parcel$$Parcel, int flags$$Parcel, IdentityCollection instanceCache$$Parcel) {
        // getKey gives -1 for an instance not yet written in this parcel; any other value is the
        // key it got earlier. So writing the same group twice emits its full fields the first time
        // and only that int the second.
        int handle$$Parcel = instanceCache$$Parcel.getKey(orderItemGroup$$Parcel);
        if (handle$$Parcel != -1) {
            parcel$$Parcel.writeInt(handle$$Parcel);
        } else {
            parcel$$Parcel.writeInt(instanceCache$$Parcel.put(orderItemGroup$$Parcel));
            parcel$$Parcel.writeString(orderItemGroup$$Parcel.id);
            parcel$$Parcel.writeString(orderItemGroup$$Parcel.orderId);
            parcel$$Parcel.writeString(orderItemGroup$$Parcel.campaignName);
            DeliveryPeriod$$Parcelable.write(orderItemGroup$$Parcel.deliveryPeriod, parcel$$Parcel, flags$$Parcel, instanceCache$$Parcel);
            // The enum travels as its name, with null kept as a null string so read can tell the
            // two apart.
            CancellationState cancellationState = orderItemGroup$$Parcel.orderCancelationState;
            parcel$$Parcel.writeString(cancellationState == null ? null : cancellationState.name());
        }
    }

    @Override
    public OrderItemGroup getParcel() {
        return orderItemGroup;
    }

    public static final Parcelable.Creator<OrderItemGroup$$Parcelable> CREATOR = new Parcelable.Creator<OrderItemGroup$$Parcelable>() {
        @Override
        public OrderItemGroup$$Parcelable createFromParcel(android.os.Parcel parcel$$Parcel) {
            return new OrderItemGroup$$Parcelable(read(parcel$$Parcel, new IdentityCollection()));
        }

        @Override
        public OrderItemGroup$$Parcelable[] newArray(int size) {
            return new OrderItemGroup$$Parcelable[size];
        }
    };

    public static OrderItemGroup read(android.os.Parcel parcel$$Parcel, IdentityCollection instanceCache$$Parcel) {
        int handle$$Parcel = parcel$$Parcel.readInt();
        // A known key means this group was already rebuilt earlier in the same parcel, and
        // returning that instance keeps shared references shared.
        if (instanceCache$$Parcel.containsKey(handle$$Parcel)) {
            // A reserved key belongs to an object still being constructed further up the call
            // stack, which a constructor-built graph cannot complete.
            if (instanceCache$$Parcel.isReserved(handle$$Parcel)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderItemGroup) instanceCache$$Parcel.get(handle$$Parcel);
        }
        // The key is reserved before any field is read so that nested reads, such as
        // DeliveryPeriod, claim the following keys in the same order the writer handed them out.
        int identity$$Parcel = instanceCache$$Parcel.reserve();
        OrderItemGroup orderItemGroup$$Parcel = new OrderItemGroup(
                parcel$$Parcel.readString(), // id
                parcel$$Parcel.readString(), // orderId
                parcel$$Parcel.readString(), // campaignName
                DeliveryPeriod$$Parcelable.read(parcel$$Parcel, instanceCache$$Parcel) // deliveryPeriod
        );
        instanceCache$$Parcel.put(identity$$Parcel, orderItemGroup$$Parcel);
        // The cancellation state is not a constructor argument, so it is read after construction
        // and replaces the OTHER the constructor set. A null name yields null, and a name
        // CancellationState lacks makes Enum.valueOf throw IllegalArgumentException.
        String orderState = parcel$$Parcel.readString();
        orderItemGroup$$Parcel.orderCancelationState = orderState == null ? null : Enum.valueOf(CancellationState.class, orderState);
        instanceCache$$Parcel.put(handle$$Parcel, orderItemGroup$$Parcel);
        return orderItemGroup$$Parcel;
    }
}
