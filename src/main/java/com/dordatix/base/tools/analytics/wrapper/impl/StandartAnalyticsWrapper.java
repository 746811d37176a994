/*
 * Default analytics backend that feeds DordatixFabricAnswerAnalytics. Install events are pushed
 * onto that object's message stack. logInstallExit then has it send the queued errors and a
 * summary for the given mode. Dashboard events are sent at once. Both flags are set to true in the
 * constructor, so every tracking check passes.
 */
package com.dordatix.base.tools.analytics.wrapper.impl;

import com.dordatix.base.tools.analytics.fabric.FabricMessage;
import com.dordatix.base.tools.analytics.fabric.DordatixFabricAnswerAnalytics;
import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallExitCode;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.base.tools.analytics.wrapper.IAnalyticsWrapper;
import com.dordatix.utils.tools.NASingleton;

public class StandartAnalyticsWrapper implements IAnalyticsWrapper {

    private final boolean analyticsEnabled;
    /**
     * trackingEnabled gates install logging, the enum dashboard overload and isEnabled.
     */
    private final boolean trackingEnabled;

    /**
     * The DordatixFabricAnswerAnalytics behind this wrapper; its message stack carries install
     * events across calls.
     */
    private NASingleton<DordatixFabricAnswerAnalytics> fabricAnswers = new NASingleton<DordatixFabricAnswerAnalytics>() {

        // Builds the analytics object with an empty message stack.
        @Override
        protected final DordatixFabricAnswerAnalytics create() {
            return new DordatixFabricAnswerAnalytics();
        }
    };

    public StandartAnalyticsWrapper() {
        analyticsEnabled = true;
        trackingEnabled = true;
    }

    private DordatixFabricAnswerAnalytics getFabricAnalytics() {
        return fabricAnswers.get();
    }

    @Override
    final public void logInstallEvent(EInstallAnalyticsEvent event) {
        if(trackingEnabled) {
            DordatixFabricAnswerAnalytics analytics = getFabricAnalytics();
            new StringBuilder("event:").append(event);
            // The event is only queued here; nothing reaches Answers until logInstallExit runs.
            analytics.messages.add(new FabricMessage(event));
        }
    };

    @Override
    final public void logInstallExit(EInstallExitCode installExitCode, AnalyticsWrapper.EInstallationMode installationMode ) {

        if(trackingEnabled) {
            // Both cases pass the same mode through. A null mode throws NullPointerException at
            // this switch, before any report is sent.
            switch (installationMode) {

                case eMainInstallProcess:
                    getFabricAnalytics().reportInstallExit(installExitCode,AnalyticsWrapper.EInstallationMode.eMainInstallProcess);
                    break;

                case eStationModuleInstallProcess:
                    getFabricAnalytics().reportInstallExit(installExitCode,AnalyticsWrapper.EInstallationMode.eStationModuleInstallProcess);
                    break;
            }
        }
    };

    @Override
    final public void logDashEvent(final DashEventBase event) {
        getFabricAnalytics().logDashEvent(event);
    }

    @Override
    final public void logDashEvent(EDashAnalyticsEvent event) {
        if (trackingEnabled) {
            getFabricAnalytics().logDashEvent(event);
        }
    }

    /**
     * Reports only trackingEnabled.
     */
    @Override
    final public boolean isEnabled() {
        return trackingEnabled;
    }
}
