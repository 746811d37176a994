package appmanagement;

import android.content.Context;

import app.settings.DeviceSettingsStore;
import app.settings.rows.DeveloperSettingsRow;
import app.settings.rows.ThemeSettingsRow;
import app.settings.rows.TrustDeviceRow;
import app.settings3.ScreenPresenter;
import app.settings3.SettingsChangeListener;
import app.settings3.SettingsRowFactory;
import app.settings3.SettingsSwitchListener;
import app.theme.ThemeSettings;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter of the app settings screen (AppManagementActivity): groups the setting rows under their
 * category titles and hands them to the screen, which builds the views. The screen calls hide() when
 * it resumes (rows are published) and show() when it pauses (the screen is let go).
 */
public final class AppManagementInteractor implements ScreenPresenter {
    private final Context context;
    private final DeviceSettingsStore trustedDeviceManager;
    private final ImmutableSet<?> extraRows;
    private final ThemeSettingsRow themeRow = new ThemeSettingsRow();
    private final TrustDeviceRow trustDeviceRow;
    private final DeveloperSettingsRow developerRow = new DeveloperSettingsRow();
    private SettingsChangeListener listener;
    private boolean developerMode;

    /**
     * The security analyzer and the kits are taken as the app component hands them; no row of the
     * analyzer or of a kit is shown here.
     */
    public AppManagementInteractor(Context context, Object securityAnalyzerManager, DeviceSettingsStore trustedDeviceManager,
                                   List<?> kits, ImmutableSet<?> extraRows) {
        this.context = context;
        this.trustedDeviceManager = trustedDeviceManager;
        this.extraRows = extraRows;
        this.trustDeviceRow = new TrustDeviceRow(new SettingsSwitchListener(trustedDeviceManager));
    }

    @Override
    public void setEnabled(boolean developerMode) {
        this.developerMode = developerMode;
    }

    @Override
    public void setListener(SettingsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void hide() {
        if (listener == null) {
            return;
        }
        List<SettingsRowFactory> rows = new ArrayList<>();
        rows.add(themeRow);
        rows.add(trustDeviceRow);
        for (Object row : extraRows) {
            if (row instanceof SettingsRowFactory) {
                rows.add((SettingsRowFactory) row);
            }
        }
        if (developerMode) {
            rows.add(developerRow);
        }
        // Rows with the same category title share one header, in the order the categories first appear.
        LinkedHashMap<String, Set<SettingsRowFactory>> rowMap = new LinkedHashMap<>();
        for (SettingsRowFactory row : rows) {
            String category = row.getRowTitle(context);
            Set<SettingsRowFactory> categoryRows = rowMap.get(category);
            if (categoryRows == null) {
                categoryRows = new LinkedHashSet<>();
                rowMap.put(category, categoryRows);
            }
            categoryRows.add(row);
        }
        listener.onSettingsChanged(rowMap, developerMode);

        // The screen has built the rows: they now show the stored values.
        themeRow.updateThemeValue(ThemeSettings.of(context));
        if (trustDeviceRow.getSwitchView() != null) {
            trustDeviceRow.getSwitchView().setChecked(trustedDeviceManager.isEnabled());
        }
    }

    @Override
    public void show() {
        listener = null;
    }
}
