/*
 * Declares a dispatcher that is given a handler and fed push payloads as Bundles.
 */
package com.dordatix.base.request.gcm;

import android.os.Bundle;

public interface GcmNotificationDispatcher {

    void setHandler(GcmNotificationHandler handler);

    void dispatch(Bundle gcmData);
}
