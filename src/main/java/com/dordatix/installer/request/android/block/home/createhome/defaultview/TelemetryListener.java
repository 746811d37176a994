/*
 * Implements the telemetry row's listener by holding the DefaultCreateHomeView that creates it in
 * its constructor.
 */
package com.dordatix.installer.request.android.block.home.createhome.defaultview;

import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView;

public final class TelemetryListener implements TelemetricsParticipateInView.Listener
{

    public final DefaultCreateHomeView homeView;

    public TelemetryListener(DefaultCreateHomeView homeView)
    {
        this.homeView = homeView;
    }
}
