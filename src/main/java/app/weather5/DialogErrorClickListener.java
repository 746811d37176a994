/*
 * Click listener used by two views, chosen by kind. Kind 0 treats the view as the weather station
 * management view and forwards a rename click to the activity's module manager. Any other kind
 * treats the view as an error dialog view and calls its retry action.
 */
package app.weather5;

import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationActivityListener;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementView;
import com.dordatix.base.kit.ui.DialogErrorView;

public final class DialogErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final LinearLayout view;

    public DialogErrorClickListener(LinearLayout view, int kind) {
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
                // A missing listener makes either click a no-op; in this branch the listener must
                // be a WeatherStationActivityListener.
                if (listener != null) {
                    ((WeatherStationActivityListener) listener).activity.moduleManager.onRenameClicked();
                    return;
                }
                return;
            default:
                DialogErrorView dialogErrorView = (DialogErrorView) linearLayout;
                int defaultValue = DialogErrorView.DEFAULT_VALUE;
                DialogErrorView.ActionListener actionListener = dialogErrorView.listener;
                if (actionListener != null) {
                    actionListener.onRetry();
                    return;
                }
                return;
        }
    }
}
