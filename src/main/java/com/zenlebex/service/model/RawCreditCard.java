/*
 * A stored credit card reference holding the card type, holder, last digits and expiration date.
 * It also provides shared month and year lists for picking an expiration.
 */
package com.zenlebex.service.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RawCreditCard {

  public static final List<String> EXPIRATION_MONTHS = new ArrayList<>();
  public static final List<String> EXPIRATION_YEARS = new ArrayList<>();

  static {
    // Months are two-digit strings from 01 to 12.
    for (int i = 1; i <= 12; i++) {
      EXPIRATION_MONTHS.add(i < 10 ? "0" + i : String.valueOf(i));
    }

    // Years run from the current year to ten years ahead, giving eleven entries, and are fixed
    // once when the class loads.
    final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    for (int i = currentYear; i <= currentYear + 10; i++) {
      EXPIRATION_YEARS.add(String.valueOf(i));
    }
  }

  public final String id;
  public final String cardType;
  public final String cardHolder;
  public final String cardNoEnding;
  public final Date expirationDate;

  public RawCreditCard() {
    // Defaults are an empty id and type, a null holder and null last digits, and an expiration at
    // the current time.
    this("", "", null, null, Calendar.getInstance().getTime());
  }

  public RawCreditCard(final String id, final String cardType, final String cardHolder,
      final String cardNoEnding, final Date expirationDate) {
    this.id = id;
    this.cardType = cardType;
    this.cardHolder = cardHolder;
    this.cardNoEnding = cardNoEnding;
    this.expirationDate = expirationDate;
  }

  /**
   * @return whether the card expired, i.e. the system time is later than the expiration date
   */
  public boolean isExpired() {
    // A card checked exactly at its expiration time is not yet expired.
    return System.currentTimeMillis() > expirationDate.getTime();
  }

  @Override
  public String toString() {
    return "RawCreditCard{" +
        "id=\'" + id + "\'" +
        ", cardType=" + cardType +
        ", cardHolder=\'" + cardHolder + "\'" +
        ", cardNoEnding=\'" + cardNoEnding + "\'" +
        ", expirationDate=\'" + expirationDate + "\'" +
        '}';
  }
}
