package com.dordatix.android.marketingmessaging;

/**
 * SectionHeader
 *
 * <p>
 *     This class wraps section card title
 * </p>
 */
@SuppressWarnings({"WeakerAccess"})
public class SectionHeader {

    private String title;

    // Package-private constructor; the title is stored and returned unchanged.
    SectionHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
