/*
 * Delivers a User to NFPreviewUserListener listeners, and skips the call when the data is null.
 */
package com.dordatix.dordatix.netflux.notifiers.preview;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class PreviewUserNotifier extends ObjectNotifierBase {

    @Override
    public final void executeNotification(NotifierListener notifierListener, Object data) {
        // The listener cast comes first, so a listener of the wrong type throws even for null
        // data.
        NFPreviewUserListener listener = (NFPreviewUserListener) notifierListener;
        User weatherStation = (User) data;
        // A null user is dropped, so a cleared user never reaches listeners.
        if (weatherStation == null) return;
        listener.onPreviewUserChanged(weatherStation);
    }

}
