package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphMesureListItem;

import java.util.List;

/**
 * Delivers a List of WSGraphMesureListItem through BaseInteractor. loadMeasureList picks the
 * station whose list is loaded.
 */
public interface WSGraphMesureListInteractor extends BaseInteractor<List<WSGraphMesureListItem>> {
  /**
   * Sets the station to observe
   *
   * @param stationId the station id
   */
  void loadMeasureList(String stationId);
}
