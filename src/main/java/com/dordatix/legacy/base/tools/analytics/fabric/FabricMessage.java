/*
 * Wraps one collected EInstallAnalyticsEvent so it can wait on the pending stack and be read back
 * when install events are published.
 */
package com.dordatix.legacy.base.tools.analytics.fabric;

import com.dordatix.legacy.base.tools.analytics.types.EInstallAnalyticsEvent;

public class FabricMessage {
    private EInstallAnalyticsEvent installAnalyticsEvent;

    public FabricMessage(EInstallAnalyticsEvent analytics) {
        this.installAnalyticsEvent = analytics;
    }

    public EInstallAnalyticsEvent installAnalyticsEvent() {
        return installAnalyticsEvent;
    }
}
