/*
 * Notifier of one BaseWeatherStationData object, adding nothing to ObjectNotifier.
 */
package com.dordatix.base.weatherstation.netflux.notifiers;

import com.dordatix.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.notifiers.ObjectNotifier;

public class BaseWeatherStationNotifier extends ObjectNotifier<BaseWeatherStationData> {
}
