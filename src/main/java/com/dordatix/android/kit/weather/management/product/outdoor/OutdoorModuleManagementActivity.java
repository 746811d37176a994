/*
 * Hosts the outdoor module management screen and rejects any module type other than
 * WeatherStationOutdoor. onCreate sets up the layout, toolbar, view listener and observer in that
 * order. onResume and onPause then pass the observer, and a ModuleKey built from the inherited
 * homeId and moduleId, to moduleManager. moduleManager is not assigned here, so it must be set
 * before onResume runs.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.velreto.ActivityModule;
import app.velreto.InjectableModuleActivity;
import app.velreto.ModuleEventListener;
import app.sync.ModuleType;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.R;

public class OutdoorModuleManagementActivity extends InjectableModuleActivity {

    public OutdoorModuleManagementContract.Interactor interactor;
    public static final int DEFAULT_FLAGS = 0;

    public OutdoorModuleManagementView managementView;

    public ModuleEventListener moduleManager;

    public ActivityModule moduleObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked after super.onCreate and before setContentView, so a wrong type throws before
        // any layout is built.
        if (moduleType != ModuleType.WeatherStationOutdoor) {
            throw new IllegalArgumentException("Activity can only manage outdoor modules.");
        }

        setContentView(R.layout.kw_activity_management_outdoor_module);

        managementView = (OutdoorModuleManagementView) findViewById(R.id.kw_management_outdoor_module_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.home_management_toolbar);
        // Has to precede getSupportActionBar, which may otherwise return null and fail on the next
        // line.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME));

        OutdoorModuleManagementView.OutdoorModuleListener outdoorModuleListener = new OutdoorModuleActivityListener(this);
        managementView.setListener(outdoorModuleListener);

        moduleObserver = new ActivityModule(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item is reported as handled, not just the up button.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        moduleManager.onModuleRemoved(new ModuleKey(homeId, moduleId));
        moduleManager.setState(moduleObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The observer is bound before the key is added, the reverse of the order in onPause.
        moduleManager.bindModule(moduleObserver);
        moduleManager.onModuleAdded(new ModuleKey(homeId, moduleId));
    }
}
