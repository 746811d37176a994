/*
 * Receives list-level home changes from HomeNotifier: the whole list, plus homes added, updated or
 * removed.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface HomesListener extends NotifierListener {
    void onHomesListUpdate(ImmutableList<Home> homesList);

    void onHomeAdded(Home home);

    void onHomeUpdated(Home home);

    void onHomeRemoved(Home home);
}
