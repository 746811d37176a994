/*
 * Click listener used by two views, chosen by kind. Kind 0 forwards the click to the management
 * activity's PC installer action when the management view has a listener. Any other kind casts the
 * view to DefautUsePCInstallerView and takes no further action.
 */
package app.weather5;

import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationActivityListener;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementView;
import com.dordatix.installer.android.block.pc_installer.defaultview.DefautUsePCInstallerView;

public final class PcInstallerClickListener implements View.OnClickListener {
    public final int kind;
    public final LinearLayout view;

    public PcInstallerClickListener(LinearLayout view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int kind = this.kind;
        LinearLayout linearLayout = this.view;
        switch (kind) {
            case 0:
                WeatherStationManagementView.WeatherStationListener listener = ((WeatherStationManagementView) linearLayout).listener;
                // The listener must be a WeatherStationActivityListener to reach the activity.
                if (listener != null) {
                    ((WeatherStationActivityListener) listener).activity.moduleManager.onPcInstallerClicked();
                    return;
                }
                return;
            default:
                DefautUsePCInstallerView defautUsePCInstallerView = (DefautUsePCInstallerView) linearLayout;
                int defaultValue = DefautUsePCInstallerView.DEFAULT_VALUE;
                defautUsePCInstallerView.getClass();
                return;
        }
    }
}
