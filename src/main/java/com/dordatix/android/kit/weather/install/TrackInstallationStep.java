/*
 * Reports one installation step, named by the label given at construction, through the static
 * WeatherKitTracker call, then finishes the block.
 */
package com.dordatix.android.kit.weather.install;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.workflow.Block;

/**
 * Track a step in the installation phase with the given label.
 */
public class TrackInstallationStep extends Block {
    /**
     * Passed unchanged to trackInstallationStep on every execute.
     */
    private final String trackingLabel;

    public TrackInstallationStep(String trackingLabel) {
        this.trackingLabel = trackingLabel;
        addProvidedParameter(SoftwareInstallParameters.weatherKitTracker);
    }

    @Override
    public final void execute() {
        getRequiredParameter(SoftwareInstallParameters.weatherKitTracker);
        WeatherKitTracker.trackInstallationStep(trackingLabel);
        // Reached only after the tracking call returns without throwing.
        finish();
    }
}
