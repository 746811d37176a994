/*
 * Rejects any module that is not a renmeren in onCreate. It then inflates the layout, installs the
 * toolbar with an up arrow and the manage-home title, and wires the view to a
 * RenmerenManagementListener and a RenmerenCallbackImpl. On each resume the presenter gets the
 * helper as its listener and is called with a ModuleKey built from homeId and moduleId. On each
 * pause it is called with a fresh key and then given the helper as its callback. Menu handling
 * treats only the up arrow as back.
 */
package com.dordatix.android.kit.weather.management.product.renmeren;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.R;

import app.sync.ModuleType;
import app.renmeren.RenmerenBaseActivity;
import app.renmeren.ModuleManagementPresenter;
import app.renmeren.RenmerenCallbackImpl;

/**
 * Management screen for a single renmeren module, identified by homeId and moduleId.
 */
public class RenmerenModuleManagementActivity extends RenmerenBaseActivity {

    public RenmerenModuleManagementContract.Interactor interactor;

    public RenmerenModuleManagementView moduleView;
    public RenmerenCallbackImpl renmerenHelper;
    public ModuleManagementPresenter renmerenPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked after super.onCreate. Any module type other than the renmeren throws before
        // any layout is set.
        if (moduleType != ModuleType.WeatherStationRenmeren) {
            throw new IllegalArgumentException("Activity can only manage renmeren modules.");
        }

        setContentView(R.layout.kw_activity_management_renmeren_module);

        moduleView = (RenmerenModuleManagementView) findViewById(R.id.kw_management_renmeren_module_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.home_management_toolbar);
        setSupportActionBar(toolbar);

        // The action bar comes from the toolbar installed on the line above and is used without a
        // null check.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME));

        // The listener holds this activity, and the view stores it in renmerenListener.
        RenmerenManagementListener renmerenListener = new RenmerenManagementListener(this);
        moduleView.setListener(renmerenListener);

        // Created once in onCreate, so every pause and resume passes the same helper instance to
        // the presenter.
        renmerenHelper = new RenmerenCallbackImpl(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // renmerenPresenter is used without a null check, so it must be assigned before the
        // first onResume.
        renmerenPresenter.onModuleSelected(new ModuleKey(homeId, moduleId));
        // The key is passed before the callback is set, the reverse of onResume, where the
        // listener is set before the key call.
        renmerenPresenter.setCallback(renmerenHelper);
    }

    @Override
    public final void onResume() {
        super.onResume();
        renmerenPresenter.setListener(renmerenHelper);
        renmerenPresenter.onModuleDeleted(new ModuleKey(homeId, moduleId));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // true is returned for every item, so nothing falls through to the default handling; only
        // up triggers onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
