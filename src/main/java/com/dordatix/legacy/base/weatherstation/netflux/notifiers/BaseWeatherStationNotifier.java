/*
 * Notifier for whole BaseWeatherStationData values that adds nothing to ObjectNotifier's
 * behaviour.
 */
package com.dordatix.legacy.base.weatherstation.netflux.notifiers;

import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.netflux.notifiers.ObjectNotifier;

public class BaseWeatherStationNotifier extends ObjectNotifier<BaseWeatherStationData> {
}
