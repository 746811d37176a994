/*
 * Interactor contract whose data is an array of station list items; it adds nothing beyond
 * BaseInteractor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphStationListItem;

public interface WSGraphStationListInterator extends BaseInteractor<WSGraphStationListItem[]> {
}
