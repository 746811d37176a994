/*
 * Watches a collection of weather stations that the base class indexes by a key and sends changes
 * to listeners. The mapper passed to the base constructor derives each key from the station's
 * id(). Single additions and removals go to NFWeatherstationListener, and whole-collection updates
 * go to NFWeatherstationListListener. onReset does nothing, so a reset adds no behaviour of its
 * own beyond the base class.
 */
package com.dordatix.base.weatherstation.netflux.notifiers;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.netflux.notifiers.MappedCollectionNotifierBase;
import com.dordatix.netflux.notifiers.ToMapper;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import java.util.Collection;

public class WeatherStationsNotifier extends MappedCollectionNotifierBase<String, WeatherStation> {

    public WeatherStationsNotifier() {
        // Keys every station by id(), so two stations with the same id map to the same key and a
        // station whose id() is null gets a null key.
        super("", new ToMapper<String, WeatherStation>() {
            @Override
            public final String toKey(WeatherStation weatherStation) {
                return weatherStation.id();
            }
        });
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final void notifyItemAdded(NotifierListener notifierListener, String s, WeatherStation weatherStation) {
        ((NFWeatherstationListener) notifierListener).onWeatherStation(s, weatherStation);
    }

    /**
     * Expects the base class to hand over an ImmutableList; any other Collection type throws
     * ClassCastException at this cast.
     */
    @Override
    protected final void notifyCollection(NotifierListener notifierListener, Collection<WeatherStation> collection) {
        ((NFWeatherstationListListener) notifierListener).onWeatherStationList((ImmutableList) collection);
    }


    /**
     * A removal calls the same onWeatherStation as an addition, so the listener gets the removed
     * station and must check its own state to tell the two apart.
     */
    @Override
    protected final void notifyItemRemoved(NotifierListener notifierListener, String s, WeatherStation weatherStation) {
        ((NFWeatherstationListener) notifierListener).onWeatherStation(s, weatherStation);
    }
}
