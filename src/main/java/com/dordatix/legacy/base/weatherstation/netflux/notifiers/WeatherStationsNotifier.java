/*
 * Notifies two kinds of listener about a collection of weather stations. List listeners receive
 * the whole collection, and per-station listeners receive changes keyed by each station's id().
 * Collection-level add, update and remove events are switched off, and so are map-level add and
 * remove. Map-level updates pass only the new station. The flags and handlers here only choose
 * which callbacks fire; the base class decides when each one is consulted.
 */
package com.dordatix.legacy.base.weatherstation.netflux.notifiers;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.netflux.notifiers.MappedCollectionNotifierBase;
import com.dordatix.netflux.notifiers.ToMapper;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Map;

public class WeatherStationsNotifier extends MappedCollectionNotifierBase<String, WeatherStation, Collection<WeatherStation>, NFWeatherstationListListener, NFWeatherstationListener> {
    public WeatherStationsNotifier() {
        // Key function for the map side: each station is indexed by id(), so two stations with the
        // same id share one key.
        super("", new ToMapper<String, WeatherStation>() {
            @Override
            public String map(WeatherStation from) {
                return from.id();
            }
        });
    }

    public final boolean shouldExecuteCollectionNotification() {
        return true;
    }

    @Override
    public final void executeCollectionNotification(NFWeatherstationListListener listener, Collection<WeatherStation> to) {
        // Raw cast: the collection passed in must really be an ImmutableList, or this line throws
        // ClassCastException.
        listener.onWeatherstationsListUpdated((ImmutableList) to);
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationAdded() {
        return false;
    }

    @Override
    public final void executeCollectionNotificationAdded(NFWeatherstationListListener listener, WeatherStation o) {
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationUpdated() {
        return false;
    }

    @Override
    public final void executeCollectionNotificationUpdated(NFWeatherstationListListener listener, WeatherStation o, WeatherStation o2) {
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationRemoved() {
        return false;
    }

    @Override
    public final void executeCollectionNotificationRemoved(NFWeatherstationListListener listener, WeatherStation o) {
    }

    public final boolean shouldExecuteMapNotification() {
        return false;
    }

    /**
     * Whole-map handler; it is empty and is switched off by shouldExecuteMapNotification returning
     * false.
     */
    public final void executeMapNotification(NFWeatherstationListener listener, Map<String, WeatherStation> map) {
    }

    @Override
    public final void executeMapNotification(NFWeatherstationListener listener, String s, WeatherStation weatherStation) {
        // Per-key notification forwards the key and the station unchanged.
        listener.onWeatherstationUpdated(s, weatherStation);
    }

    @Override
    public final boolean shouldExecuteMapNotificationAdded() {
        return false;
    }

    @Override
    public final void executeMapNotificationAdded(NFWeatherstationListener listener, String s, WeatherStation weatherStation) {
    }

    public final boolean shouldExecuteMapNotificationUpdated() {
        return true;
    }

    @Override
    public final void executeMapNotificationUpdated(NFWeatherstationListener listener, String s, WeatherStation weatherStation, WeatherStation newV) {
        // The previous station is dropped; listeners receive only the replacement, through the
        // same callback used for per-key notification.
        listener.onWeatherstationUpdated(s, newV);
    }

    @Override
    public final boolean shouldExecuteMapNotificationRemoved() {
        return false;
    }

    public final void executeMapNotificationRemoved(NFWeatherstationListener listener, String s, WeatherStation weatherStation) {
    }
}
