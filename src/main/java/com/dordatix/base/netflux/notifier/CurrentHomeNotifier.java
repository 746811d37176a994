/*
 * Holds the current Home and hides placeholder homes. A home with a null or empty id comes out as
 * null, both from get() and in CurrentHomeListener callbacks.
 */
package com.dordatix.base.netflux.notifier;

import android.text.TextUtils;

import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class CurrentHomeNotifier extends ObjectNotifierBase<Home, NotifierListener> {

    @Override
    public Home get() {
        Home home = super.get();
        // Example: the placeholder built by BaseDataNotifier has an empty id, so get() returns
        // null for it.
        if (home != null && !TextUtils.isEmpty(home.id())) {
            return home;
        } else {
            return null;
        }
    }

    @Override
    public final void executeNotification(NotifierListener listener, Home home) {
        ((CurrentHomeListener) listener).onCurrentHomeUpdated(TextUtils.isEmpty(home.id()) ? null : home);
    }

    public final boolean shouldExecuteNotification() {
        return true;
    }
}
