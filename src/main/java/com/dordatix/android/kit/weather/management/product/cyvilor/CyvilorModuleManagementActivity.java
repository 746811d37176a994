/*
 * Hosts the cyvilor module management screen and accepts only modules of type
 * WeatherStationRainGauge. onCreate checks the type, inflates the layout, makes the toolbar an
 * up-enabled action bar, gives the view a listener that wraps this activity, and creates the
 * observer. onResume and onPause then pass that observer, and a ModuleKey built from homeId and
 * moduleId, to moduleManager. moduleManager is not assigned here, so it must be set before the
 * first onResume.
 */
package com.dordatix.android.kit.weather.management.product.cyvilor;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.sync.ModuleType;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.R;

import cyvilor.ComponentModuleActivity;
import cyvilor.ModuleEventSource;
import cyvilor.CyvilorActivityModule;

public class CyvilorModuleManagementActivity extends ComponentModuleActivity {

    public CyvilorModuleManagementContract.Interactor interactor;
    public static final int DEFAULT_FLAGS = 0;

    public CyvilorModuleManagementView managementView;

    public ModuleEventSource moduleManager;

    public CyvilorActivityModule moduleObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check rejects any type other than WeatherStationRainGauge before inflating the
        // cyvilor layout.
        if (moduleType != ModuleType.WeatherStationRainGauge) {
            throw new IllegalArgumentException("Activity can only manage cyvilor modules.");
        }

        setContentView(R.layout.kw_activity_management_cyvilor_module);

        managementView = (CyvilorModuleManagementView) findViewById(R.id.kw_management_cyvilor_module_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.home_management_toolbar);
        // This must run before getSupportActionBar, so that call returns the bar backed by this
        // toolbar rather than null.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME));

        // The view's handlers can cast its listener back to this concrete type to reach the
        // activity.
        CyvilorModuleManagementView.CyvilorModuleListener cyvilorModuleListener = new CyvilorModuleActivityListener(this);
        managementView.setListener(cyvilorModuleListener);

        moduleObserver = new CyvilorActivityModule(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so even unhandled ids count as consumed.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // This reverses onResume: the key comes first here, and then the same observer instance
        // created in onCreate is removed.
        moduleManager.subscribe(new ModuleKey(homeId, moduleId));
        moduleManager.removeListener(moduleObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        moduleManager.addListener(moduleObserver);
        moduleManager.unsubscribe(new ModuleKey(homeId, moduleId));
    }
}
