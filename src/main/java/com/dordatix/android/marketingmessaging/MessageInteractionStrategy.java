package com.dordatix.android.marketingmessaging;

/**
 * This enum provides the possibles interaction strategies that are
 * applicable when handling user's interaction with the marketing message item.
 */
public enum MessageInteractionStrategy {

    /**
     * Declaration order fixes ordinal() values, so reordering constants changes them.
     */
    CLICK_OPEN_URL,

    CLICK_OPEN_DETAILS_VIEW
}
