/*
 * Pairs a comparison operator with a quantity to describe availability, and each operator carries
 * an Android string resource id. The no-arg constructor and the shared UNKNOWN instance both use
 * NONE with quantity 0.
 */
package com.zenlebex.service.model;

import com.zenlebex.R;

import app.basket3.EnumTypeAdapterFactory;

import org.parceler.Parcel;

@Parcel
public class ProductAvailability {
    /**
     * One shared instance; its final fields keep it from being changed through this reference.
     */
    public static final ProductAvailability UNKNOWN = new ProductAvailability();

    @EnumTypeAdapterFactory.LowerCaseEnum
    public enum AvailabilityOperator {
        @EnumTypeAdapterFactory.DefaultEnum
        NONE(R.string.empty),

        GTE(R.string.greater_than),
        LT(R.string.less_than),
        EQ(R.string.equal);

        public final int resId;

        AvailabilityOperator(int resId) {
            this.resId = resId;
        }
    }

    public final AvailabilityOperator operator;
    public final int quantity;

    public ProductAvailability() {
        this(AvailabilityOperator.NONE, 0);
    }

    public ProductAvailability(AvailabilityOperator operator, int quantity) {
        this.operator = operator;
        this.quantity = quantity;
    }
}
