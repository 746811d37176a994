/*
 * Callback contract through which RoutingUniNoCacheNotifier delivers each new StationRoutingState.
 */
package com.dordatix.dordatix.netflux.notifiers;

import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFRoutingListener extends NotifierListener {
    void onRoutingChanged(StationRoutingState routingState);
}
