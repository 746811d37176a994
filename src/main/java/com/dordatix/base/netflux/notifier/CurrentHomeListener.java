/*
 * Receives the current home from CurrentHomeNotifier, or null when its id is empty.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface CurrentHomeListener extends NotifierListener {
    void onCurrentHomeUpdated(Home home);
}
