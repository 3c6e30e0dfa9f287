/*
 * Flattens an Order into an Android Parcel and rebuilds it. BigDecimal amounts go through
 * BigDecimal$$Parcelable, while the payment type and invoices use the Parcel's own Parcelable
 * support. The static write and read share one IdentityCollection per top-level call, so the
 * nested BigDecimal values use the same id numbering. Nullable wrappers, the enum and the invoice
 * list each carry a marker before their data. read builds the Order with its ten-argument
 * constructor and then assigns the four mutable fields, so the field sequence in write and read
 * must stay identical.
 */
package com.zenlebex.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java_.math.BigDecimal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Order$$Parcelable implements Parcelable, ParcelWrapper<com.zenlebex.service.model.Order> {

    private com.zenlebex.service.model.Order order$$0;

    public Order$$Parcelable(com.zenlebex.service.model.Order order$$2) {
        order$$0 = order$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(order$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes only the id for an Order that is already registered. Otherwise it writes the new id,
     * then the ten constructor arguments, then orderItemsCount, returnableItemsCount, invoices and
     * requestableItemsCount, which read assigns after construction.
     */
    public static void write(com.zenlebex.service.model.Order order$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(order$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        } else {
            parcel$$1.writeInt(identityMap$$0.put(order$$1));
            parcel$$1.writeString(order$$1.id);
            parcel$$1.writeString(order$$1.orderNumber);
            BigDecimal$$Parcelable.write(order$$1.orderItemsAmount, parcel$$1, flags, identityMap$$0);
            BigDecimal$$Parcelable.write(order$$1.totalShippingCosts, parcel$$1, flags, identityMap$$0);
            BigDecimal$$Parcelable.write(order$$1.totalAmount, parcel$$1, flags, identityMap$$0);
            // A null Boolean is written as -1 alone. Otherwise 1 is written, then 1 or 0, so true
            // becomes the pair 1,1 and false becomes 1,0.
            if (order$$1.paymentSucceeded == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(order$$1.paymentSucceeded ? 1 : 0);
            }
            // Parcel.writeParcelable also records the class name, so that readParcelable can
            // locate the matching creator.
            parcel$$1.writeParcelable(order$$1.paymentType, flags);
            BigDecimal$$Parcelable.write(order$$1.voucherDiscount, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(order$$1.voucherDiscountHint);
            // The enum travels as its name() string, or as a null string for null. Renaming a
            // CancellationState constant therefore breaks reading of parcels written under the old
            // name.
            CancellationState cancelationState = order$$1.cancelationState;
            parcel$$1.writeString(cancelationState == null ? null : cancelationState.name());
            parcel$$1.writeInt(order$$1.orderItemsCount);
            parcel$$1.writeInt(order$$1.returnableItemsCount);
            // A null list writes -1. Otherwise the size is written, then each invoice, so an empty
            // list writes just 0 and reads back as an empty ArrayList, not null.
            if (order$$1.invoices == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(order$$1.invoices.size());
                for (InvoiceData invoiceData$$0 : order$$1.invoices) {
                    parcel$$1.writeParcelable(invoiceData$$0, flags);
                }
            }
            parcel$$1.writeInt(order$$1.requestableItemsCount);
        }
    }

    @Override
    public com.zenlebex.service.model.Order getParcel() {
        return order$$0;
    }

    public static final Parcelable.Creator<Order$$Parcelable> CREATOR = new Parcelable.Creator<Order$$Parcelable>() {

        @Override
        public Order$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Order$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Order$$Parcelable[] newArray(int size) {
            return new Order$$Parcelable[size];
        }

    };

    /**
     * Reads fields in write's order. A known id yields the earlier Order, or an exception when
     * that id is merely reserved. A new id reserves a handle first, so nested reads can detect
     * loops back to this Order.
     */
    public static com.zenlebex.service.model.Order read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.zenlebex.service.model.Order) identityMap$$1.get(identity$$1);
            }
        } else {
            com.zenlebex.service.model.Order order$$3;
            int handle$$2 = identityMap$$1.reserve();
            java.lang.String id = parcel$$3.readString();
            java.lang.String orderNumber = parcel$$3.readString();
            java.math.BigDecimal orderItemsAmount = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            java.math.BigDecimal totalShippingCosts = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            java.math.BigDecimal totalAmount = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            java.lang.Boolean paymentSucceeded;
            // A negative marker means null. Otherwise the next int is the value, and only 1 reads
            // as true.
            int int$$1 = parcel$$3.readInt();
            if (int$$1 < 0) {
                paymentSucceeded = null;
            } else {
                paymentSucceeded = parcel$$3.readInt() == 1;
            }
            // This wrapper's class loader is passed so that readParcelable can resolve
            // OrderPaymentType here and InvoiceData below.
            com.zenlebex.service.model.OrderPaymentType paymentType = (com.zenlebex.service.model.OrderPaymentType) parcel$$3.readParcelable(Order$$Parcelable.class.getClassLoader());
            java.math.BigDecimal voucherDiscount = BigDecimal$$Parcelable.read(parcel$$3, identityMap$$1);
            java.lang.String voucherDiscountHint = parcel$$3.readString();
            com.zenlebex.service.model.CancellationState cancelationState;
            java.lang.String string$$1 = parcel$$3.readString();
            // Enum.valueOf throws IllegalArgumentException if the name matches no
            // CancellationState constant.
            cancelationState = string$$1 == null ? null : (com.zenlebex.service.model.CancellationState) Enum.valueOf(com.zenlebex.service.model.CancellationState.class, string$$1);
            order$$3 = new com.zenlebex.service.model.Order(id, orderNumber, orderItemsAmount, totalShippingCosts, totalAmount, paymentSucceeded, paymentType, voucherDiscount, voucherDiscountHint, cancelationState);
            // The built Order is stored under the reserved handle before its mutable fields are
            // read, and the id itself is bound only at the end.
            identityMap$$1.put(handle$$2, order$$3);
            order$$3.orderItemsCount = parcel$$3.readInt();
            order$$3.returnableItemsCount = parcel$$3.readInt();
            java.util.List<InvoiceData> invoices;
            {
                // A size of -1 restores null. Otherwise the ArrayList is presized to the stored
                // count and filled in stream order.
                int __invoices_size = parcel$$3.readInt();
                if (__invoices_size < 0) {
                    invoices = null;
                } else {
                    invoices = new java.util.ArrayList<InvoiceData>(__invoices_size);
                    for (int __invoices_i = 0; __invoices_i < __invoices_size; __invoices_i++) {
                        InvoiceData invoices$i;
                        invoices$i = (InvoiceData) parcel$$3.readParcelable(Order$$Parcelable.class.getClassLoader());
                        invoices.add(invoices$i);
                    }
                }
            }
            order$$3.invoices = invoices;
            order$$3.requestableItemsCount = parcel$$3.readInt();
            identityMap$$1.put(identity$$1, order$$3);
            return order$$3;
        }
    }

}
