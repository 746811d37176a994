package com.dordatix.base.request.gcm;

import android.os.Bundle;

/** Handles a received push message (its data bundle). */
public interface GcmNotificationHandler {

    /** Handles the message; returns the id of the notification shown for it, or null. */
    Integer handleGcmMessage(Bundle data);

    default void handle(Bundle data) {
        handleGcmMessage(data);
    }
}
