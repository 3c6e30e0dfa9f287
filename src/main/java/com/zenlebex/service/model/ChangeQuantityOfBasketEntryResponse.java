/*
 * Response body after changing an entry's quantity, with the updated entry, null when not filled,
 * and voucher errors, empty when not filled.
 */
package com.zenlebex.service.model;

import java.util.Collections;
import java.util.List;

public final class ChangeQuantityOfBasketEntryResponse {

    public final BasketEntry basketEntry = null;

    public final List<ErrorHint> voucherErrors = Collections.emptyList();

    public ChangeQuantityOfBasketEntryResponse() {
    }
}
