/*
 * Callback for a single home keyed by its id. HomeNotifier calls it when a keyed home is added or
 * replaced.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface HomeListener extends NotifierListener {
    void onHomeUpdated(String homeId, Home home);
}
