/*
 * Declares a gradient-item interactor that must be told which station it serves through
 * setStationId.
 */
package com.dordatix.dordatix.v2.dashboard.interactors;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGradientItem;

public interface WSDashboardGradientInteractor extends BaseInteractor<WSGradientItem> {
    public void setStationId(String stationId);
}
