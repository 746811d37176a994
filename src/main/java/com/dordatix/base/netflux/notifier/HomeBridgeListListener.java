/*
 * Receives a home id and that home's bridge module list from HomeBridgeListNotifier on add or
 * update.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface HomeBridgeListListener extends NotifierListener {
    void onHomeBridgeListUpdated(String homeId, ImmutableList<Module> bridgeList);
}
