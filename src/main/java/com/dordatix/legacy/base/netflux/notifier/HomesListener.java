/*
 * Receives list-level changes from HomeNotifier. On an update only the new Home is passed, not the
 * one it replaced.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

/**
 * Listener to get updates concerning the list of homes
 */
public interface HomesListener extends NotifierListener {

    void onHomeAdded(Home addedHome);

    void onHomeRemoved(Home removedHome);

    void onHomeUpdated(Home updatedHome);

    void onHomesListUpdate(ImmutableList<Home> homes);
}
