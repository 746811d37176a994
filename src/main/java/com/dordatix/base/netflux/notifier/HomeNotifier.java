/*
 * Holds the list of homes and also indexes them by id through a mapper, giving two listener
 * families. HomesListener gets list-level callbacks for the whole list and for added, updated or
 * removed homes. HomeListener gets per-id callbacks for added or updated homes only. Whole-map and
 * per-id removal handlers are no-ops, and their matching flags report false.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.notifiers.MappedCollectionNotifierBase;
import com.dordatix.netflux.notifiers.ToMapper;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

import java.util.Map;

public class HomeNotifier extends MappedCollectionNotifierBase<String, Home, ImmutableList<Home>, NotifierListener, NotifierListener> {

    /**
     * Collection callbacks cast to HomesListener, so listeners on this side need that interface.
     */
    @Override
    public final void executeCollectionNotification(NotifierListener listener, ImmutableList<Home> object) {
        ((HomesListener) listener).onHomesListUpdate(object);
    }

    @Override
    public final void executeCollectionNotificationAdded(NotifierListener listener, Home object) {
        ((HomesListener) listener).onHomeAdded(object);
    }

    @Override
    public final void executeCollectionNotificationUpdated(NotifierListener listener, Home old, Home current) {
        ((HomesListener) listener).onHomeUpdated(current);
    }

    @Override
    public final void executeCollectionNotificationRemoved(NotifierListener listener, Home object) {
        ((HomesListener) listener).onHomeRemoved(object);
    }

    public final void executeMapNotification(NotifierListener listener, Map<String, Home> map) {
        // no-op
    }

    /**
     * Map callbacks cast to HomeListener instead, a separate interface from the collection side.
     */
    @Override
    public final void executeMapNotification(NotifierListener listener, String key, Home object) {
        ((HomeListener) listener).onHomeUpdated(key, object);
    }

    @Override
    public final void executeMapNotificationAdded(NotifierListener listener, String key, Home object) {
        ((HomeListener) listener).onHomeUpdated(key, object);
    }

    /**
     * Only the current home is forwarded; the old one is discarded.
     */
    @Override
    public final void executeMapNotificationUpdated(NotifierListener listener, String key, Home old, Home current) {
        ((HomeListener) listener).onHomeUpdated(key, current);
    }

    public final void executeMapNotificationRemoved(NotifierListener listener, String key, Home object) {
        // no-op
    }

    public final boolean shouldExecuteCollectionNotification() {
        return true;
    }

    /**
     * False matches the no-op whole-map handler above, while the per-id added and updated flags
     * stay true.
     */
    public final boolean shouldExecuteMapNotification() {
        return false;
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationAdded() {
        return true;
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationUpdated() {
        return true;
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationRemoved() {
        return true;
    }

    @Override
    public final boolean shouldExecuteMapNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteMapNotificationUpdated() {
        return true;
    }

    /**
     * Removal by id is not reported to HomeListener, though HomesListener still gets
     * onHomeRemoved.
     */
    @Override
    public final boolean shouldExecuteMapNotificationRemoved() {
        return false;
    }

    /**
     * The mapper keys each home by its id(); for example, a home with id h1 lands under key h1.
     */
    public HomeNotifier() {
        super("", new ToMapper<String, Home>() {
            @Override
            public String map(Home object) {
                return object.id();
            }
        });
    }
}
