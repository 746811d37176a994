/*
 * Notifier that holds the selected home id as a string and passes every notification to
 * SelectedHomeListener instances. An empty stored id is handed out as null, both to listeners and
 * to callers of get.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class SelectedHomeNotifier extends ObjectNotifierBase {

    public final boolean shouldExecuteNotification() {
        return true;
    }

    @Override
    public final void executeNotification(NotifierListener listener, Object payload) {
        // The payload must be a non-null String, because the cast and the isEmpty call below
        // depend on it.
        final String payloadString = (String) payload;
        // An empty home id is reported as no selected home
        ((SelectedHomeListener) listener).selectedHomeUpdate(payloadString.isEmpty() ? null : payloadString);
    }

    /**
     * A null stored value and an empty stored value both come back as null.
     */
    @Override
    public String get() {
        String value = (String) super.get();
        if (value != null && !value.isEmpty()) {
            return value;
        }
        return null;
    }
}
