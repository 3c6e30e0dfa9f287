/*
 * Plain holder for a voucher: its value, currency, unit, free-shipping flag and expiry date.
 */
package com.zenlebex.service.model;

import java.math.BigDecimal;
import java.util.Date;

public class RawVoucher {
    public String id;
    public BigDecimal value;
    public String currency;
    public String unit;
    public boolean freeShipping;
    public Date validTo;
}
