/*
 * Action carrying a WeatherStationMain payload in a public, non-final field set once by the
 * constructor.
 */
package com.dordatix.dordatix.netflux.actions.uni.preview;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

public class GetPreviewStationAction extends PreviewStationBaseAction {
	public WeatherStationMain station;

	public GetPreviewStationAction(final WeatherStationMain station) {
		this.station = station;
	}
}
