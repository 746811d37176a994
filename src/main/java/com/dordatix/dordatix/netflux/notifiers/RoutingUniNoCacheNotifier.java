/*
 * Delivers StationRoutingState values to NFRoutingListener listeners, and returns false from
 * acceptsUpdates.
 */
package com.dordatix.dordatix.netflux.notifiers;

import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class RoutingUniNoCacheNotifier extends ObjectNotifierBase {

    @Override
    public final void executeNotification(NotifierListener notifierListener, Object data) {
        ((NFRoutingListener) notifierListener).onRoutingChanged((StationRoutingState) data);
    }

    // Routing states are not kept in the cache.
    @Override
    protected final boolean acceptsUpdates() {
        return false;
    }
}
