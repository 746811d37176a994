/*
 * Management screen for one indoor weather module. onCreate rejects any other module type,
 * inflates the layout, sets up the toolbar with an up arrow, and wires the view to a listener and
 * an IndoorActivityWrapper. While resumed, the ChannelsViewBridge has the wrapper attached and
 * observes the module keyed by homeId and moduleId. onPause stops observing and then detaches, the
 * reverse of onResume.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.R;

import app.sync.ModuleType;
import app.weather.indoor.GeneratedComponentActivity;
import app.weather.indoor.ChannelsViewBridge;
import app.weather.indoor.IndoorActivityWrapper;

public class IndoorModuleManagementActivity extends GeneratedComponentActivity {

    public IndoorModuleManagementContract.Interactor interactor;

    public IndoorModuleManagementView moduleView;
    public IndoorActivityWrapper indoorHelper;

    public ChannelsViewBridge indoorPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // moduleType is read only after super.onCreate. Any type other than WeatherStationIndoor
        // throws before a layout is set.
        if (moduleType != ModuleType.WeatherStationIndoor) {
            throw new IllegalArgumentException("Activity can only manage indoor modules.");
        }

        setContentView(R.layout.kw_activity_management_indoor_module);

        moduleView = (IndoorModuleManagementView) findViewById(R.id.kw_management_indoor_module_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.home_management_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The action bar is the toolbar installed just above, and it is used without a null check.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME));

        IndoorManagementListener indoorListener = new IndoorManagementListener(this);
        moduleView.setListener(indoorListener);

        indoorHelper = new IndoorActivityWrapper(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Observation stops before the wrapper is detached, the reverse of the order in onResume.
        indoorPresenter.stopObserving(new ModuleKey(homeId, moduleId));
        indoorPresenter.detachView(indoorHelper);
    }

    @Override
    public final void onResume() {
        super.onResume();
        indoorPresenter.attachView(indoorHelper);
        indoorPresenter.startObserving(new ModuleKey(homeId, moduleId));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on, but true is returned for every item, so no item falls
        // through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
