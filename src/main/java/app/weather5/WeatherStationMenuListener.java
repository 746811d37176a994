/*
 * Handles menu choices on the weather station management header. Rename, delete and move each
 * reach the activity through the view's listener, and act only when that listener is set. Rename
 * and delete open dialog fragments on the activity's fragment manager, while move starts another
 * activity. Any other item id does nothing.
 */
package app.weather5;

import android.os.Bundle;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationActivityListener;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.intent.ModuleManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.R;

import app.moduleui.RenameModuleDialogFragment;

import app.module.removal.RemoveModuleDialogFragment;

public final class WeatherStationMenuListener implements SettingsHeaderView
        .OnMenuItemSelectedListener {
    public final WeatherStationManagementView view;

    public WeatherStationMenuListener(WeatherStationManagementView v) {
        view = v;
    }

    @Override
    public void onMenuItemSelected(int itemId) {
        WeatherStationManagementView view = this.view;
        if (itemId == R.id.kw_product_management_rename) {
            WeatherStationManagementView.WeatherStationListener listener = view.listener;
            if (listener != null) {
                int flags = WeatherStationManagementActivity.DEFAULT_FLAGS;
                WeatherStationManagementActivity activity =
                        ((WeatherStationActivityListener) listener).activity;
                // The rename dialog gets the activity's home and module ids and is shown under the
                // tag "h".
                RenameModuleDialogFragment.newInstance(activity.homeId,
                        activity.moduleId).show(activity.getSupportFragmentManager(), "h");
            }
        } else if (itemId == R.id.kw_product_management_delete) {
            WeatherStationManagementView.WeatherStationListener listener = view.listener;
            if (listener != null) {
                int flags = WeatherStationManagementActivity.DEFAULT_FLAGS;
                WeatherStationManagementActivity activity =
                        ((WeatherStationActivityListener) listener).activity;
                // The home and module ids together form the key of the module to remove.
                ModuleKey moduleKey = new ModuleKey(activity.homeId, activity.moduleId);
                String title = activity.getString(R.string.KW__DELETE);
                String message = activity.getString(R.string.KW__DELETE_STATION);
                RemoveModuleDialogFragment dialog = new RemoveModuleDialogFragment();
                Bundle bundle = new Bundle();
                // The key, title and message reach the dialog through its arguments bundle under
                // these ARG_ names, and the dialog is shown under the tag "e".
                bundle.putParcelable("ARG_MODULE_KEY", moduleKey);
                bundle.putString("ARG_TITLE", title);
                bundle.putString("ARG_MESSAGE", message);
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), "e");
            }
        }
        else if (itemId == R.id.kw_product_management_move) {
            WeatherStationManagementView.WeatherStationListener listener = view.listener;
            if (listener != null) {
                int flags = WeatherStationManagementActivity.DEFAULT_FLAGS;
                ModuleManagementActivity activity =
                        ((WeatherStationActivityListener) listener).activity;
                // Move passes the same home and module ids to MoveModuleActivity.
                MoveModuleActivity.start(activity, activity.homeId, activity.moduleId);
            }
        }
        else {
            // Any other item id is ignored.
            int flags = WeatherStationManagementView.DEFAULT_FLAGS;
        }
    }
}
