/*
 * Action carrying a device id and module id pair as public, non-final string fields.
 */
package com.dordatix.dordatix.netflux.actions.uni.preview;

public class SetPreviewForecastAction extends PreviewStationBaseAction {
	public String deviceId;

	public String moduleId;

	public SetPreviewForecastAction(final String deviceId, final String moduleId) {
		this.deviceId = deviceId;
		this.moduleId = moduleId;
	}
}
