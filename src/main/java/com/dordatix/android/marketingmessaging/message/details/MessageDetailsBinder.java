/*
 * Single-method contract that receives a MessageDetailsActivity to bind.
 */
package com.dordatix.android.marketingmessaging.message.details;

public interface MessageDetailsBinder {
    void bindActivity(final MessageDetailsActivity activity);
}
