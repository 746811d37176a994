/*
 * Actions handled by a module management screen's manager: rename, delete, move and PC installer
 * clicks, plus listener setup and the delete and move dialogs.
 */
package app.weather5;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementContract.View;

public interface ManagementActions {
    void setListener(WeatherStationActivityModule listener);

    void registerListener(View moduleManagementListener);

    void onRenameClicked();

    void onDeleteClicked();

    void onPcInstallerClicked();

    void onMoveClicked();

    void showDeleteDialog(ModuleKey key);

    void showMoveDialog(ModuleKey key);
}
