/*
 * Pairs a product type with an optional serial number; the serial is a boxed Long, so it can be
 * null.
 */
package com.dordatix.android.feedbackcenter;

public class ProductInfo {
    final ProductType type;
    final Long serialNumber;

    public ProductInfo(ProductType type, Long serialNumber) {
        this.type = type;
        this.serialNumber = serialNumber;
    }
}
