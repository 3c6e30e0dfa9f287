/*
 * Card details entered by the user, adding pan and cvv to what AbsNewCreditCard holds. One
 * constructor takes a month and year and turns them into an expiration Date before delegating to
 * the constructor that takes the Date directly, which parcel reading uses.
 */
package com.zenlebex.models;

import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class NewCreditCard extends AbsNewCreditCard {

    public final String pan;
    public final String cvv;

    /**
     * expirationMonth is 1-based here and becomes the last second of that month.
     */
    public NewCreditCard(String brand,
                         String holder,
                         int expirationMonth,
                         int expirationYear,
                         String pan,
                         String cvv,
                         boolean persist) {
        this(pan,
                cvv,
                persist,
                holder,
                brand,
                calculateExpirationDate(expirationMonth, expirationYear)
        );
    }

    // Last second of the expiration month
    private static Date calculateExpirationDate(int expirationMonth, int expirationYear) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes every field first, so the result starts from midnight of day 1 instead of
        // the current time.
        cal.clear();
        // Calendar months are 0-based, hence the -1.
        cal.set(expirationYear, expirationMonth - 1, 1);
        // Month 12 rolls to January 1 of the next year, and stepping back one second gives
        // 23:59:59 on December 31.
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.SECOND, -1);
        return cal.getTime();
    }

    public NewCreditCard(String pan,
                         String cvv,
                         boolean persist,
                         String holder,
                         String brand,
                         Date expirationDate) {
        super(persist, brand, holder, expirationDate);
        this.pan = pan;
        this.cvv = cvv;
    }

    @Override
    public String getPanEnding() {
        // Returns the last three characters of pan; a pan shorter than three characters makes
        // substring throw.
        return pan.substring(pan.length() - 3);
    }
}
