/*
 * Response body for adding a product variant to the basket; when nothing fills them, the added
 * quantity stays 0 and the voucher error hints stay an empty list.
 */
package com.zenlebex.service.model;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AddProductVariantToBasketResponse {

    public final Integer addedQuantityOfProductVariant = 0;

    @SerializedName("voucherErrors")
    public final List<ErrorHint> voucherErrorHints = Collections.emptyList();

    public AddProductVariantToBasketResponse() {
    }
}
