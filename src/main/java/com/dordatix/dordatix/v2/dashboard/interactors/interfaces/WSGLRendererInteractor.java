package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGLRendererData;

/**
 * Delivers WSGLRendererData through BaseInteractor. Each updateRenderer call names the station to
 * use.
 */
public interface WSGLRendererInteractor extends BaseInteractor<WSGLRendererData> {
  /**
   * Sets the station to observe
   *
   * @param stationId the station id
   */
  void updateRenderer(String stationId);
}
