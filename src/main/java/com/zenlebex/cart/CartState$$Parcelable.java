/*
 * Writes a CartState into an Android Parcel and reads it back field by field, in a fixed order
 * that both sides must share. Every nullable object is preceded by an int marker, -1 for null and
 * 1 otherwise, and lists are preceded by their size or -1. Addresses and order-group savings are
 * written inline, enums as their names, and BigDecimals through a converter. CREATOR rebuilds the
 * wrapper from a parcel, and getParcel hands back the CartState.
 */
package com.zenlebex.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlebex.parcel.BigDecimalConverter;
import com.zenlebex.service.model.Address;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class CartState$$Parcelable implements Parcelable, ParcelWrapper<CartState> {
  private CartState cartState;

  public CartState$$Parcelable(Parcel parcel$$10) {
    // The leading marker decides whether anything follows; -1 restores a null state.
    this.cartState = parcel$$10.readInt() == -1?null:readCartState(parcel$$10);
  }

  /**
   * Wraps an existing state for writing; null is allowed and is written as the -1 marker.
   */
  public CartState$$Parcelable(CartState cartState2) {
    this.cartState = cartState2;
  }

  public void writeToParcel(Parcel parcel$$11, int flags) {
    if(this.cartState == null) {
      parcel$$11.writeInt(-1);
    } else {
      parcel$$11.writeInt(1);
      writeCartState(this.cartState, parcel$$11, flags);
    }

  }

  /**
   * Reads in exactly the order writeCartState writes: order id, shipping address, billing address,
   * then the savings list.
   */
  private CartState readCartState(Parcel parcel$$12) {
    ArrayList<OrderGroupSaving> list$$2 = null;
    String extendedOrderId$$1 = parcel$$12.readString();
    Address shippingAddress$$1 = parcel$$12.readInt() == -1?null:this.readAddress(parcel$$12);
    Address billingAddress$$1 = parcel$$12.readInt() == -1?null:this.readAddress(parcel$$12);
    // A count of -1 means the list was null, so the list stays null, while 0 gives an empty list.
    // For example, a count of 2 reads two marker-plus-saving entries.
    int count$$1 = parcel$$12.readInt();
    if(count$$1 >= 0) {
      list$$2 = new ArrayList<>();

      for(int object$$2 = 0; object$$2 < count$$1; ++object$$2) {
        list$$2.add(parcel$$12.readInt() == -1?null:this.readOrderGroupSaving(parcel$$12));
      }
    }

    return new CartState(extendedOrderId$$1, shippingAddress$$1, billingAddress$$1, list$$2);
  }

  private Address readAddress(Parcel parcel$$13) {
    Address.Country country$$1 = null;
    String id$$1 = parcel$$13.readString();
    String type$$1 = parcel$$13.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name matches no Address.Type
    // constant.
    Address.Type addressType$$1 = type$$1 == null?null:(Address.Type)Enum.valueOf(Address.Type.class, type$$1);
    String city$$1 = parcel$$13.readString();
    String postalCode$$1 = parcel$$13.readString();
    String familyName$$1 = parcel$$13.readString();
    String givenName$$1 = parcel$$13.readString();
    String country$$2 = parcel$$13.readString();
    if(country$$2 != null) {
      country$$1 = (Address.Country)Enum.valueOf(Address.Country.class, country$$2);
    }

    String street$$1 = parcel$$13.readString();
    String houseNo$$1 = parcel$$13.readString();
    String additionalInfo$$1 = parcel$$13.readString();
    String phoneNo$$1 = parcel$$13.readString();
    String packstationNo$$1 = parcel$$13.readString();
    String postNo$$1 = parcel$$13.readString();
    String addressKind$$1 = parcel$$13.readString();
    // The flag is written as 1 or 0, so any other value reads as false.
    boolean isLastGroupMember$$1 = parcel$$13.readInt() == 1;
    return new Address(id$$1, addressType$$1, city$$1, postalCode$$1, familyName$$1, givenName$$1, country$$1,
        street$$1, houseNo$$1, additionalInfo$$1, phoneNo$$1, packstationNo$$1, postNo$$1, addressKind$$1, isLastGroupMember$$1);
  }

  private OrderGroupSaving readOrderGroupSaving(Parcel parcel$$14) {
    String id$$1 = parcel$$14.readString();
    BigDecimal saving$$1 = parcel$$14.readInt() == -1?null:this.readBigDecimal(parcel$$14);
    return new OrderGroupSaving(id$$1, saving$$1);
  }

  private BigDecimal readBigDecimal(Parcel parcel$$15) {
    return this.bigDecimalReader.fromParcel(parcel$$15);
  }

  /**
   * Any change here must be mirrored in readCartState and the helpers it calls, or every field
   * after the change is read from the wrong position.
   */
  private void writeCartState(CartState cartState$$2, Parcel parcel$$16, int flags$$1) {
    parcel$$16.writeString(cartState$$2.extendedOrderId);
    if(cartState$$2.shippingAddress == null) {
      parcel$$16.writeInt(-1);
    } else {
      parcel$$16.writeInt(1);
      this.writeAddress(cartState$$2.shippingAddress, parcel$$16, flags$$1);
    }

    if(cartState$$2.billingAddress == null) {
      parcel$$16.writeInt(-1);
    } else {
      parcel$$16.writeInt(1);
      this.writeAddress(cartState$$2.billingAddress, parcel$$16, flags$$1);
    }

    if(cartState$$2.extendableOrderGroups == null) {
      parcel$$16.writeInt(-1);
    } else {
      // Writes the size, then one marker per element, so null entries keep their place in the
      // list.
      parcel$$16.writeInt(cartState$$2.extendableOrderGroups.size());
      Iterator i$$1 = cartState$$2.extendableOrderGroups.iterator();

      while(i$$1.hasNext()) {
        OrderGroupSaving orderGroupSaving$$2 = (OrderGroupSaving)i$$1.next();
        if(orderGroupSaving$$2 == null) {
          parcel$$16.writeInt(-1);
        } else {
          parcel$$16.writeInt(1);
          this.writeOrderGroupSaving(orderGroupSaving$$2, parcel$$16, flags$$1);
        }
      }
    }

  }

  /**
   * Field order matches readAddress; type and country go in as enum names or null.
   */
  private void writeAddress(Address address$$2, Parcel parcel$$17, int flags$$2) {
    parcel$$17.writeString(address$$2.getId());
    Address.Type type$$2 = address$$2.getAddressType();
    parcel$$17.writeString(type$$2 == null?null:type$$2.name());
    parcel$$17.writeString(address$$2.getCity());
    parcel$$17.writeString(address$$2.getPostalCode());
    parcel$$17.writeString(address$$2.getFamilyName());
    parcel$$17.writeString(address$$2.getGivenName());
    Address.Country country$$3 = address$$2.getCountry();
    parcel$$17.writeString(country$$3 != null?country$$3.name():null);
    parcel$$17.writeString(address$$2.getStreet());
    parcel$$17.writeString(address$$2.getHouseNo());
    parcel$$17.writeString(address$$2.getAdditionalInfo());
    parcel$$17.writeString(address$$2.getPhoneNo());
    parcel$$17.writeString(address$$2.getPackstationNo());
    parcel$$17.writeString(address$$2.getPostNo());
    parcel$$17.writeString(address$$2.getAddressKind());
    parcel$$17.writeInt(address$$2.isLastGroupMember() ? 1 : 0);
  }

  /**
   * The id string needs no marker because Parcel.writeString already carries null.
   */
  private void writeOrderGroupSaving(OrderGroupSaving orderGroupSaving$$2, Parcel parcel$$18, int flags$$3) {
    parcel$$18.writeString(orderGroupSaving$$2.id);
    if(orderGroupSaving$$2.saving == null) {
      parcel$$18.writeInt(-1);
    } else {
      parcel$$18.writeInt(1);
      this.writeBigDecimal(orderGroupSaving$$2.saving, parcel$$18, flags$$3);
    }

  }

  private void writeBigDecimal(BigDecimal bigDecimal$$2, Parcel parcel$$19, int flags$$4) {
    this.bigDecimalWriter.toParcel(bigDecimal$$2, parcel$$19);
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped state, which is null when a null state was written.
   */
  public CartState getParcel() {
    return this.cartState;
  }

  /**
   * BigDecimal values are written and read through BigDecimalConverter, whose format is not
   * handled here; readBigDecimal and writeBigDecimal only delegate to it.
   */
  private BigDecimalConverter bigDecimalReader = new BigDecimalConverter();
  private BigDecimalConverter bigDecimalWriter = new BigDecimalConverter();
  /**
   * Android looks up this static CREATOR field to rebuild the wrapper when the parcel is read.
   */
  public static final Creator CREATOR = new Creator();

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public CartState$$Parcelable createFromParcel(Parcel source) {
      return createParcelable(source);
    }

    @Override
    public CartState$$Parcelable[] newArray(int size) {
      return createArray(size);
    }

    public CartState$$Parcelable createParcelable(Parcel source) {
      return new CartState$$Parcelable(source);
    }

    public CartState$$Parcelable[] createArray(int size) {
      return new CartState$$Parcelable[size];
    }
  }
}
