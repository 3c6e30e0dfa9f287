/*
 * Base for credit cards entered as new, implementing the shared CreditCard getters from fields
 * fixed at construction. It leaves getPanEnding to subclasses and stores the persist flag without
 * reading it.
 */
package com.zenlebex.models;

import java.util.Date;

public abstract class AbsNewCreditCard implements CreditCard {
    public final String brand;
    public final String holder;
    public final Date expirationDate;
    public final boolean persist;

    public AbsNewCreditCard(boolean persist, String brand, String holder, Date expirationDate) {
        this.persist = persist;
        this.brand = brand;
        // A null holder is stored as an empty string, so getHolder never returns null.
        this.holder = holder != null ? holder : "";
        this.expirationDate = expirationDate;
    }


    @Override
    public boolean needsPassword() {
        // New cards never ask for a password.
        return false;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String getHolder() {
        return holder;
    }

}
