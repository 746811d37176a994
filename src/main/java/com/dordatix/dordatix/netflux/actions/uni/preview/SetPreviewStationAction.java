/*
 * Action carrying a PublicDataMap payload in a public, non-final field set by its constructor.
 */
package com.dordatix.dordatix.netflux.actions.uni.preview;

import com.dordatix.dordatix.v2.wmap.background.PublicDataMap;

public class SetPreviewStationAction extends PreviewStationBaseAction {
	public PublicDataMap publicDataMap;

	public SetPreviewStationAction(final PublicDataMap publicDataMap) {
		this.publicDataMap = publicDataMap;
	}
}
