/*
 * Turns list-level and id-keyed changes to the homes into typed listener callbacks. The superclass
 * receives a mapper from each Home to its id. List events cast the generic listener to
 * HomesListener and keyed events cast it to HomeListener, so a listener must implement the
 * matching interface or the cast throws ClassCastException. The shouldExecute methods return true
 * for every list event, but for keyed events only for additions and updates.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.netflux.notifiers.MappedCollectionNotifierBase;
import com.dordatix.netflux.notifiers.ToMapper;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Map;

public class HomeNotifier extends MappedCollectionNotifierBase {

    @Override
    public final void executeCollectionNotification(NotifierListener listener, Collection collection) {
        ((HomesListener) listener).onHomesListUpdate((ImmutableList) collection);
    }

    @Override
    public final void executeCollectionNotificationAdded(NotifierListener listener, Object home) {
        ((HomesListener) listener).onHomeAdded((Home) home);
    }

    @Override
    public final void executeCollectionNotificationRemoved(NotifierListener listener, Object home) {
        ((HomesListener) listener).onHomeRemoved((Home) home);
    }

    /**
     * Only the new home is forwarded, so a HomesListener cannot see the previous state.
     */
    @Override
    public final void executeCollectionNotificationUpdated(NotifierListener listener, Object oldHome, Object newHome) {
        ((HomesListener) listener).onHomeUpdated((Home) newHome);
    }

    @Override
    public final void executeMapNotification(NotifierListener listener, Object homeId, Object home) {
        ((HomeListener) listener).onHomeUpdated((String) homeId, (Home) home);
    }

    /**
     * Additions and updates both arrive as onHomeUpdated, so a HomeListener cannot tell a new id
     * from a replaced one.
     */
    @Override
    public final void executeMapNotificationAdded(NotifierListener listener, Object homeId, Object home) {
        ((HomeListener) listener).onHomeUpdated((String) homeId, (Home) home);
    }

    @Override
    public final void executeMapNotificationUpdated(NotifierListener listener, Object homeId, Object oldHome, Object newHome) {
        ((HomeListener) listener).onHomeUpdated((String) homeId, (Home) newHome);
    }

    /**
     * Keys come from id(), which the Home builder never leaves null.
     */
    public HomeNotifier() {
        super("", new ToMapper<String, Home>() {
            public String map(Home home) {
                return home.id();
            }
        });
    }

    public final boolean shouldExecuteCollectionNotification() {
        return true;
    }

    public final boolean shouldExecuteCollectionNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteCollectionNotificationRemoved() {
        return true;
    }

    public final boolean shouldExecuteCollectionNotificationUpdated() {
        return true;
    }

    /**
     * Keyed plain notifications and keyed removals report false; the matching removal and
     * whole-map methods below have empty bodies.
     */
    public final boolean shouldExecuteMapNotification() {
        return false;
    }

    public final boolean shouldExecuteMapNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteMapNotificationRemoved() {
        return false;
    }

    public final boolean shouldExecuteMapNotificationUpdated() {
        return true;
    }

    public final void executeMapNotification(NotifierListener listener, Map homes) {
    }

    public final void executeMapNotificationRemoved(NotifierListener listener, Object homeId, Object home) {
    }
}
