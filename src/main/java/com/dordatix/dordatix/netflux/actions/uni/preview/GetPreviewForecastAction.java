/*
 * Action that carries a PreviewForecast payload in a public, non-final field set by its
 * constructor, under the preview action base type.
 */
package com.dordatix.dordatix.netflux.actions.uni.preview;

import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;

public class GetPreviewForecastAction extends PreviewStationBaseAction {
	public PreviewForecast forecast;

	public GetPreviewForecastAction(final PreviewForecast forecast) {
		this.forecast = forecast;
	}
}
