/*
 * Receives one home with its id from HomeNotifier's per-key map callbacks.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface HomeListener extends NotifierListener {
    void onHomeUpdated(String homeId, Home home);
}
