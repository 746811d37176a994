package com.dordatix.android.marketingmessaging;

/**
 * ProductHeader
 *
 * Wraps a product header title
 *
 */
@SuppressWarnings({"WeakerAccess"})
public class ProductHeader {

    private String title;

    /**
     * Instantiate ProductHeader
     *
     * @param title header title
     */
    ProductHeader(String title) {
        // Package-private, so only this package creates headers; the title is stored as given.
        this.title = title;
    }

    /**
     * Get product header title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }
}
