/*
 * Wraps one install analytics event so it can sit in the install message stack until it is
 * reported.
 */
package com.dordatix.base.tools.analytics.fabric;

import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;

public class FabricMessage {

  EInstallAnalyticsEvent event = null;

  public FabricMessage(EInstallAnalyticsEvent event) {
      this.event = event;

  }
}
