/*
 * Flattens an OrderItem into an Android Parcel and rebuilds it. Besides plain strings, it hands
 * the image to ImageUrl$$Parcelable, the analytics to AnalyticsMetadata$$Parcelable and the three
 * amounts to BigDecimal$$Parcelable, all sharing the IdentityCollection created for the top-level
 * call. quantity and isLastItemInGroup carry a -1/1 null marker, and the three enums travel by
 * name. read rebuilds the item with the quantity-taking constructor and then sets returnReason and
 * isLastItemInGroup, so write and read must keep the same field sequence.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class OrderItem$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.OrderItem> {

    private com.zenlebex.service.model.OrderItem orderItem$$0;

    public OrderItem$$Parcelable(com.zenlebex.service.model.OrderItem orderItem$$2) {
        orderItem$$0 = orderItem$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(orderItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes only the id for an item already in identityMap$$0. Otherwise it writes the new id,
     * then the nineteen constructor arguments in constructor order, then returnReason and
     * isLastItemInGroup, which read assigns after construction.
     */
    public static void write(com.zenlebex.service.model.OrderItem orderItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(orderItem$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        } else {
            parcel$$1.writeInt(identityMap$$0.put(orderItem$$1));
            parcel$$1.writeString(orderItem$$1.id);
            parcel$$1.writeString(orderItem$$1.ean12);
            parcel$$1.writeString(orderItem$$1.ean13);
            parcel$$1.writeString(orderItem$$1.brand);
            parcel$$1.writeString(orderItem$$1.name);
            // Passing the same identityMap$$0 means that an ImageUrl already written earlier in
            // this top-level write is emitted only as its id, and read returns that same instance.
            ImageUrl$$Parcelable.write(orderItem$$1.imageUrl, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(orderItem$$1.dimension);
            parcel$$1.writeString(orderItem$$1.size);
            // A null quantity is written as -1 alone. Otherwise 1 is written, then the value, so 3
            // becomes 1,3.
            if (orderItem$$1.quantity == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(orderItem$$1.quantity);
            }
            parcel$$1.writeString(orderItem$$1.orderItemGroupId);
            BigDecimal$$Parcelable.write(orderItem$$1.shopPrice, parcel$$1, flags, identityMap$$0);
            // Each of the three enums is written by name() or as a null string, and read maps it
            // back with Enum.valueOf, so constant names must stay stable.
            OrderState state = orderItem$$1.state;
            parcel$$1.writeString(state == null ? null : state.name());
            CancellationState cancelationState = orderItem$$1.cancelationState;
            parcel$$1.writeString(cancelationState == null ? null : cancelationState.name());
            ReturnState returnState = orderItem$$1.returnState;
            parcel$$1.writeString(returnState == null ? null : returnState.name());
            parcel$$1.writeString(orderItem$$1.stateMessage);
            parcel$$1.writeString(orderItem$$1.stateHint);
            // analytics and the two amounts below use the same identity collection as the rest of
            // this item.
            AnalyticsMetadata$$Parcelable.write(orderItem$$1.analytics, parcel$$1, flags, identityMap$$0);
            BigDecimal$$Parcelable.write(orderItem$$1.voucherDiscount, parcel$$1, flags, identityMap$$0);
            BigDecimal$$Parcelable.write(orderItem$$1.totalPrice, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(orderItem$$1.returnReason);
            if (orderItem$$1.isLastItemInGroup == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(orderItem$$1.isLastItemInGroup ? 1 : 0);
            }
        }
    }

    @Override
    public com.zenlebex.service.model.OrderItem getParcel() {
        return orderItem$$0;
    }

    public static final Parcelable.Creator<OrderItem$$Parcelable> CREATOR = new Parcelable.Creator<OrderItem$$Parcelable>() {

        @Override
        public OrderItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OrderItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public OrderItem$$Parcelable[] newArray(int size) {
            return new OrderItem$$Parcelable[size];
        }

    };

    /**
     * Reads fields back in write's order. A known id returns the existing item, or throws if it is
     * still only reserved. A new id reserves a handle before any nested ImageUrl,
     * AnalyticsMetadata or BigDecimal read.
     */
    public static com.zenlebex.service.model.OrderItem read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zenlebex.service.model.OrderItem) identityMap$$1.get(identity$$1);
            }
        } else {
            int handle$$2 = identityMap$$1.reserve();
            com.zenlebex.service.model.OrderItem orderItem$$3;
            java.lang.String id = parcel$$3.readString();
            java.lang.String ean121 = parcel$$3.readString();
            java.lang.String ean131 = parcel$$3.readString();
            java.lang.String brand = parcel$$3.readString();
            java.lang.String name = parcel$$3.readString();
            com.zenlebex.service.model.ImageUrl imageUrl = ImageUrl$$Parcelable.read(parcel$$3, identityMap$$1);
            java.lang.String dimension = parcel$$3.readString();
            java.lang.String size = parcel$$3.readString();
            java.lang.Integer quantity;
            // A negative marker restores a null quantity. Otherwise the next int is the value.
            int int$$1 = parcel$$3.readInt();
            if (int$$1 < 0) {
                quantity = null;
            } else {
                quantity = parcel$$3.readInt();
            }
            java.lang.String orderItemGroupId = parcel$$3.readString();
            java.math.BigDecimal shopPrice = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            com.zenlebex.service.model.OrderState state;
            java.lang.String string$$1 = parcel$$3.readString();
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant,
            // and the same holds for the two enums below.
            state = string$$1 == null ? null : (com.zenlebex.service.model.OrderState) Enum.valueOf(com.zenlebex.service.model.OrderState.class, string$$1);
            com.zenlebex.service.model.CancellationState cancelationState;
            java.lang.String string$$2 = parcel$$3.readString();
            cancelationState = string$$2 == null ? null : (com.zenlebex.service.model.CancellationState) Enum.valueOf(com.zenlebex.service.model.CancellationState.class, string$$2);
            com.zenlebex.service.model.ReturnState returnState;
            java.lang.String string$$3 = parcel$$3.readString();
            returnState = string$$3 == null ? null : (com.zenlebex.service.model.ReturnState) Enum.valueOf(com.zenlebex.service.model.ReturnState.class, string$$3);
            java.lang.String stateMessage = parcel$$3.readString();
            java.lang.String stateHint = parcel$$3.readString();
            com.zenlebex.service.model.AnalyticsMetadata analytics = AnalyticsMetadata$$Parcelable.read(parcel$$3, identityMap$$1);
            java.math.BigDecimal voucherDiscount = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            java.math.BigDecimal totalPrice = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            // The nineteen-argument constructor is used so that a null quantity survives, because
            // the shorter constructor would set quantity to 1.
            orderItem$$3 = new com.zenlebex.service.model.OrderItem(id, ean121, ean131, brand, name, imageUrl, dimension, size, quantity, orderItemGroupId, shopPrice, state, cancelationState, returnState, stateMessage, stateHint, analytics, voucherDiscount, totalPrice);
            // The item is registered under the handle before returnReason and isLastItemInGroup
            // are read, and the id is bound last.
            identityMap$$1.put(handle$$2, orderItem$$3);
            orderItem$$3.returnReason = parcel$$3.readString();
            java.lang.Boolean isLastItemInGroup;
            // After a non-negative marker, only a stored 1 reads as true, and any other value
            // reads as false.
            int int$$2 = parcel$$3.readInt();
            if (int$$2 < 0) {
                isLastItemInGroup = null;
            } else {
                isLastItemInGroup = parcel$$3.readInt() == 1;
            }
            orderItem$$3.isLastItemInGroup = isLastItemInGroup;
            identityMap$$1.put(identity$$1, orderItem$$3);
            return orderItem$$3;
        }
    }

}
