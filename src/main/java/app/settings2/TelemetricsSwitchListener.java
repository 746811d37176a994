/*
 * Copies a user's toggle of the telemetry switch into the telemetryChecked flag of the listener's
 * home view. Every other change is left untouched.
 */
package app.settings2;

import com.dordatix.android.netatui.ui.settings.SettingsSwitchView;
import com.dordatix.installer.request.android.block.home.createhome.defaultview.TelemetryListener;
import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView;

public final class TelemetricsSwitchListener implements SettingsSwitchView.SwitchListener {
    public final TelemetricsParticipateInView view;

    public TelemetricsSwitchListener(TelemetricsParticipateInView view) {
        this.view = view;
    }

    @Override
    public void onSwitchChanged(boolean checked, boolean fromUser) {
        TelemetricsParticipateInView telemetricsParticipateInView = this.view;
        // Changes made by code rather than by the user are ignored, and so is a view that has no
        // listener.
        if (fromUser) {
            TelemetricsParticipateInView.Listener listener = telemetricsParticipateInView.listener;
            // The cast requires a TelemetryListener; any other listener type throws
            // ClassCastException.
            if (listener != null) {
                ((TelemetryListener) listener).homeView.telemetryChecked = checked;
            }
        }
    }
}
