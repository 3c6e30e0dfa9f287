/*
 * Wraps a PaymentHelper so Android can write it to a Parcel and rebuild it from one. The
 * constructor that takes a Parcel reads it back, and writeToParcel writes it out. Every optional
 * value is preceded by a flag int: -1 means null and 1 means present. Lists are preceded by their
 * size, or by -1 when the list is null. Enums travel as their name() strings. Dates and payment
 * selections are delegated to converter instances held in fields. The read methods consume values
 * in exactly the order the write methods produce them, so any field added, removed or reordered on
 * one side must be changed identically on the other.
 */
package com.zenlebex.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.util.DateConverter;
import com.zenlebex.models.PaymentSelection;
import com.zenlebex.models.WirecardCreditCard;
import com.zenlebex.service.model.LastPaymentUsage;
import com.zenlebex.service.model.PaymentType;
import com.zenlebex.service.model.RawCreditCard;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelWrapper;

public class PaymentHelper$$Parcelable implements Parcelable, ParcelWrapper<PaymentHelper> {
    private PaymentHelper paymentHelper;

    /**
     * Android finds this static field by reflection to recreate the wrapper from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * Each constructor creates a separate read and write converter, so any instance can go either
     * direction regardless of how it was built.
     */
    private DateConverter readDateConverter;
    private com.zenlebex.models.PaymentSelection.PaymentSelectionConverter readPaymentSelectionConverter;
    private DateConverter writeDateConverter;
    private com.zenlebex.models.PaymentSelection.PaymentSelectionConverter writePaymentSelectionConverter;

    public PaymentHelper$$Parcelable(Parcel parcel) {
        this.readDateConverter = new DateConverter();
        this.readPaymentSelectionConverter = new com.zenlebex.models.PaymentSelection.PaymentSelectionConverter();
        this.writeDateConverter = new DateConverter();
        this.writePaymentSelectionConverter = new com.zenlebex.models.PaymentSelection.PaymentSelectionConverter();
        // Consumes the leading flag that writeToParcel wrote; -1 means the wrapped helper itself
        // was null, and nothing else follows.
        paymentHelper = parcel.readInt() == -1 ? null : readPaymentHelper(parcel);
    }

    /**
     * Used when sending a helper. The helper is held by reference, and its state is only read
     * later when writeToParcel runs.
     */
    public PaymentHelper$$Parcelable(PaymentHelper helper) {
        this.readDateConverter = new DateConverter();
        this.readPaymentSelectionConverter = new com.zenlebex.models.PaymentSelection.PaymentSelectionConverter();
        this.writeDateConverter = new DateConverter();
        this.writePaymentSelectionConverter = new com.zenlebex.models.PaymentSelection.PaymentSelectionConverter();
        paymentHelper = helper;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (paymentHelper == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePaymentHelper(paymentHelper, parcel, flags);
        }
    }

    /**
     * Reads fields in the order writePaymentHelper writes them: request code, last payment usage,
     * card list, payment type names, selection, Wirecard card, order id.
     */
    private PaymentHelper readPaymentHelper(Parcel parcel) {
        java.util.List<RawCreditCard> creditCards;
        java.util.List<PaymentType> paymentTypes;
        PaymentSelection paymentSelection;
        WirecardCreditCard wirecardCreditCard;
        String orderId;
        int requestCode = parcel.readInt();
        LastPaymentUsage lastPaymentUsage = parcel.readInt() == -1 ? null : readLastPaymentUsage(parcel);
        // A negative count restores a null list, while 0 restores an empty list, so the two stay
        // distinct across the round trip.
        int creditCardCount = parcel.readInt();
        if (creditCardCount < 0) {
            creditCards = null;
        } else {
            creditCards = new ArrayList<>();
            for (int index = 0; index < creditCardCount; index++) {
                // Each list element carries its own null flag, so null entries survive the trip as
                // nulls.
                creditCards.add(parcel.readInt() == -1 ? null : readRawCreditCard(parcel));
            }
        }
        int paymentTypeCount = parcel.readInt();
        if (paymentTypeCount < 0) {
            paymentTypes = null;
        } else {
            paymentTypes = new ArrayList<>();
            for (int index = 0; index < paymentTypeCount; index++) {
                String paymentTypeName = parcel.readString();
                // Enum.valueOf throws IllegalArgumentException when the stored name is not a
                // PaymentType constant, so renaming a constant breaks reading data written with
                // the old name.
                paymentTypes.add(paymentTypeName == null ? null : Enum.valueOf(PaymentType.class, paymentTypeName));
            }
        }
        paymentSelection = parcel.readInt() == -1 ? null : readPaymentSelection(parcel);
        // The order id is read after the Wirecard card in both branches, because it is always the
        // last value written.
        if (parcel.readInt() != -1) {
            wirecardCreditCard = readWirecardCreditCard(parcel);
            orderId = parcel.readString();
            PaymentHelper helper = new PaymentHelper(requestCode, lastPaymentUsage, creditCards, paymentTypes, paymentSelection, wirecardCreditCard, orderId);
            return helper;
        } else {
            wirecardCreditCard = null;
            orderId = parcel.readString();
            PaymentHelper helper = new PaymentHelper(requestCode, lastPaymentUsage, creditCards, paymentTypes, paymentSelection, wirecardCreditCard, orderId);
            return helper;
        }
    }

    /**
     * Mirrors writeLastPaymentUsage: a payment type name, which may be null, then a flagged card.
     */
    private LastPaymentUsage readLastPaymentUsage(Parcel parcel) {
        PaymentType paymentType;
        LastPaymentUsage.CreditCard creditCard;
        String paymentTypeName = parcel.readString();
        if (paymentTypeName == null) {
            paymentType = null;
        } else {
            paymentType = Enum.valueOf(PaymentType.class, paymentTypeName);
        }
        // Any flag other than -1 is treated as present, matching the 1 the writer emits.
        creditCard = parcel.readInt() != -1 ? readLastPaymentUsageCreditCard(parcel) : null;
        LastPaymentUsage lastPaymentUsage = new LastPaymentUsage(paymentType, creditCard);
        return lastPaymentUsage;
    }

    private LastPaymentUsage.CreditCard readLastPaymentUsageCreditCard(Parcel parcel) {
        LastPaymentUsage.CreditCard creditCard = new LastPaymentUsage.CreditCard(parcel.readString());
        return creditCard;
    }

    /**
     * Reads the four strings in the writer's order and then the flagged expiry date; swapping two
     * string reads would silently exchange those fields.
     */
    private RawCreditCard readRawCreditCard(Parcel parcel) {
        String id = parcel.readString();
        String cardType = parcel.readString();
        String cardHolder = parcel.readString();
        String cardNoEnding = parcel.readString();
        java.util.Date expirationDate = parcel.readInt() == -1 ? null : readDate(parcel);
        RawCreditCard rawCreditCard = new RawCreditCard(id, cardType, cardHolder, cardNoEnding, expirationDate);
        return rawCreditCard;
    }

    private java.util.Date readDate(Parcel parcel) {
        return readDateConverter.fromParcel(parcel);
    }

    private com.zenlebex.models.PaymentSelection readPaymentSelection(Parcel parcel) {
        return readPaymentSelectionConverter.fromParcel(parcel);
    }

    private com.zenlebex.models.WirecardCreditCard readWirecardCreditCard(Parcel parcel) {
        String holder;
        String panEnding;
        String storageId;
        java.util.Date expirationDate;
        // Persist travels as an int: 1 becomes true, and any other value, including the 0 the
        // writer uses for false, becomes false.
        int persistFlag = parcel.readInt();
        java.lang.Object persist = Boolean.valueOf(persistFlag == 1 ? true : false);
        java.lang.String brand = parcel.readString();
        holder = parcel.readString();
        panEnding = parcel.readString();
        // The expiry date sits between panEnding and storageId, with its own null flag, matching
        // writeWirecardCreditCard.
        expirationDate = parcel.readInt() == -1 ? null : readDate(parcel);
        storageId = parcel.readString();
        WirecardCreditCard wirecardCreditCard = new WirecardCreditCard((boolean) persist, brand, holder, panEnding, expirationDate, storageId);
        return wirecardCreditCard;
    }

    /**
     * Reads the helper's package-visible fields directly. The payment types come from
     * getPaymentTypes(), which returns a list copy of the helper's set.
     */
    private void writePaymentHelper(PaymentHelper helper, Parcel parcel, int flags) {
        parcel.writeInt(helper.requestCodeChooseCC);
        if (helper.lastPaymentType == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLastPaymentUsage(helper.lastPaymentType, parcel, flags);
        }
        if (helper.creditCardList == null) {
            parcel.writeInt(-1);
        } else {
            // Writes the size first so the reader knows how many flagged entries to consume. For
            // example, two cards produce 2, then 1 and card fields, then 1 and card fields.
            parcel.writeInt(helper.creditCardList.size());
            for (RawCreditCard rawCreditCard : helper.creditCardList)
            {
                if (rawCreditCard == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeRawCreditCard(rawCreditCard, parcel, flags);
                }
            }
        }
        if (helper.getPaymentTypes() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(helper.getPaymentTypes().size());
            for (PaymentType paymentType : helper.getPaymentTypes())
            {
                // A null element is written as a null string, which the reader turns back into a
                // null list entry.
                parcel.writeString(paymentType == null ? null : paymentType.name());
            }
        }
        if (helper.paymentSelection == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePaymentSelection(helper.paymentSelection, parcel, flags);
        }
        if (helper.wirecardCreditCard == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeWirecardCreditCard(helper.wirecardCreditCard, parcel, flags);
        }
        // The order id is written without a flag; a null value is carried by writeString itself.
        parcel.writeString(helper.orderId);
    }

    private void writeLastPaymentUsage(LastPaymentUsage lastPaymentUsage, Parcel parcel, int flags) {
        parcel.writeString(lastPaymentUsage.paymentType == null ? null : lastPaymentUsage.paymentType.name());
        if (lastPaymentUsage.creditCard == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLastPaymentUsageCreditCard(lastPaymentUsage.creditCard, parcel, flags);
        }
    }

    private void writeLastPaymentUsageCreditCard(LastPaymentUsage.CreditCard creditCard, Parcel parcel, int flags) {
        parcel.writeString(creditCard.id);
    }

    private void writeRawCreditCard(RawCreditCard rawCreditCard, Parcel parcel, int flags) {
        parcel.writeString(rawCreditCard.id);
        parcel.writeString(rawCreditCard.cardType);
        parcel.writeString(rawCreditCard.cardHolder);
        parcel.writeString(rawCreditCard.cardNoEnding);
        if (rawCreditCard.expirationDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDate(rawCreditCard.expirationDate, parcel, flags);
        }
    }

    private void writeDate(java.util.Date date, Parcel parcel, int flags) {
        writeDateConverter.toParcel(date, parcel);
    }

    private void writePaymentSelection(com.zenlebex.models.PaymentSelection paymentSelection, Parcel parcel, int flags) {
        writePaymentSelectionConverter.toParcel(paymentSelection, parcel);
    }

    private void writeWirecardCreditCard(com.zenlebex.models.WirecardCreditCard wirecardCreditCard, Parcel parcel, int flags) {
        // Booleans are stored as ints, 1 for true and 0 for false, and read back by comparing with
        // 1.
        parcel.writeInt(wirecardCreditCard.persist ? 1 : 0);
        parcel.writeString(wirecardCreditCard.brand);
        parcel.writeString(wirecardCreditCard.holder);
        parcel.writeString(wirecardCreditCard.panEnding);
        if (wirecardCreditCard.expirationDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDate(wirecardCreditCard.expirationDate, parcel, flags);
        }
        parcel.writeString(wirecardCreditCard.storageId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data contains no file descriptors.
        return 0;
    }

    @Override
    public PaymentHelper getParcel() {
        // Exposes the wrapped helper to Parceler's unwrap step; it may be null if null was wrapped
        // or read.
        return paymentHelper;
    }

    /**
     * createFromParcel defers to the Parcel constructor, so all decoding happens in
     * readPaymentHelper.
     */
    public static final class ParcelCreator implements Creator<PaymentHelper$$Parcelable> {
        @Override
        public PaymentHelper$$Parcelable createFromParcel(Parcel in) { return new PaymentHelper$$Parcelable(in); }
        @Override
        public PaymentHelper$$Parcelable[] newArray(int size) { return new PaymentHelper$$Parcelable[size]; }
    }
}
