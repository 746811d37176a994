/*
 * Hosts the weather station management screen and accepts only modules of type WeatherStation.
 * onCreate validates the type, inflates the layout, makes the toolbar an up-enabled action bar,
 * installs a WeatherStationActivityListener on the view and creates the observer. onResume and
 * onPause pass that observer, and a ModuleKey of homeId and moduleId, to moduleManager, which must
 * already be assigned when they run.
 */
package com.dordatix.android.kit.weather.management.product.station;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.sync.ModuleType;
import app.weather5.ManagementActions;
import app.weather5.ModuleManagementBaseActivity;
import app.weather5.WeatherStationActivityModule;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.R;

public class WeatherStationManagementActivity extends ModuleManagementBaseActivity {

    public WeatherStationManagementContract.Interactor interactor;
    public static final int DEFAULT_FLAGS = 0;

    public WeatherStationManagementView managementView;

    public ManagementActions moduleManager;

    public WeatherStationActivityModule moduleObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and before setContentView, so a mismatched type throws before
        // the layout is built.
        if (moduleType != ModuleType.WeatherStation) {
            throw new IllegalArgumentException("Activity can only manage weather stations.");
        }

        setContentView(R.layout.kw_activity_management_weather_station);

        managementView = (WeatherStationManagementView) findViewById(R.id.kw_management_weather_station_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.home_management_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME));

        WeatherStationManagementView.WeatherStationListener weatherStationListener = new WeatherStationActivityListener(this);
        // Without this, the view's listener stays null and clicks on its Wi-Fi row are ignored.
        managementView.setListener(weatherStationListener);

        moduleObserver = new WeatherStationActivityModule(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for all items, handled or not.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The key goes first, then the observer; onResume uses the opposite order with the same
        // observer instance.
        moduleManager.showMoveDialog(new ModuleKey(homeId, moduleId));
        moduleManager.registerListener(moduleObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        moduleManager.setListener(moduleObserver);
        moduleManager.showDeleteDialog(new ModuleKey(homeId, moduleId));
    }
}
