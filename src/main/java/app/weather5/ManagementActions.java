package app.weather5;

import com.dordatix.base.netflux.notifier.ModuleKey;

/**
 * Actions on a managed module. The dialog methods take the key of that module.
 */
public interface ManagementActions {
    void setListener(WeatherStationActivityModule listener);

    void registerListener(ManagementListener moduleManagementListener);

    void onRenameClicked();

    void onDeleteClicked();

    void onPcInstallerClicked();

    void onMoveClicked();

    void showDeleteDialog(ModuleKey key);

    void showMoveDialog(ModuleKey key);
}
