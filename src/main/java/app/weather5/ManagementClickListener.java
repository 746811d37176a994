/*
 * Forwards a click on the management view to the module manager's move action.
 */
package app.weather5;

import android.view.View;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationActivityListener;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementView;

public final class ManagementClickListener implements View.OnClickListener {
    public final WeatherStationManagementView view;

    public ManagementClickListener(WeatherStationManagementView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        WeatherStationManagementView.WeatherStationListener listener = this.view.listener;
        // Before the view's listener is set, the click does nothing; once it is set it must be a
        // WeatherStationActivityListener.
        if (listener != null) {
            WeatherStationManagementActivity activity = ((WeatherStationActivityListener) listener).activity;
            activity.moduleManager.onMoveClicked();
        }
    }
}
