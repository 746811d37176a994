/*
 * Screen for picking the room that modules move into. start packs the home id and module ids into
 * the intent, and onCreate rejects an intent missing either one. onCreate also inflates the layout
 * and wires the view listener and the loading callback. The presenter is attached and asked to
 * load modules in onResume and detached in onPause. An OK result for the room-edit request
 * finishes the screen.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.base.kit.intent.ModuleManagementActivity;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity selecting the target room to move modules into.
 */
public class MoveModuleActivity extends HiltMoveModuleActivity {

    private static final String ARG_HOME_ID = "ARG_HOME_ID";
    private static final String ARG_MODULE_IDS = "ARG_MODULE_IDS";

    /**
     * Request code whose OK result closes this screen in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_ROOM_EDIT = 0;

    /**
     * putStringArrayListExtra needs an ArrayList, so the immutable singleton list is copied into
     * one.
     */
    public static void start(ModuleManagementActivity fragment, String homeId, String moduleId) {
        List<String> id = Collections.singletonList(moduleId);

        fragment.startActivity(new Intent(fragment, MoveModuleActivity.class)
                .putExtra(ARG_HOME_ID, homeId)
                .putStringArrayListExtra(ARG_MODULE_IDS, new ArrayList<>(id)));
    }


    public MoveModulePresenter presenter;
    /** Set by the legacy graph (DaggerWSAppComponent, MoveModuleActivity_MembersInjector). */
    public MoveModuleContract.Interactor interactor;

    public MoveModuleView moduleView;

    public String homeId;
    public ArrayList<String> moduleIds;

    public MoveModuleLoadingCallback loadingCallback;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_REQUEST_ROOM_EDIT:
                // In case of success finish the activity.
                if (Activity.RESULT_OK == resultCode) {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check intent parameter and arguments.
        Intent intent = getIntent();
        homeId = intent.getStringExtra(ARG_HOME_ID);
        moduleIds = intent.getStringArrayListExtra(ARG_MODULE_IDS);
        // Both extras are required; an intent built without start fails here with
        // IllegalArgumentException.
        if (homeId == null || moduleIds == null) {
            throw new IllegalArgumentException("Missing required arguments, use start activity pattern.");
        }

        // Inflate and wire ui.
        setContentView(R.layout.kui_activity_module_move);
        setSupportActionBar((Toolbar) findViewById(R.id.module_move_toolbar));
        ActionBar actionBar = getSupportActionBar();
        moduleView = findViewById(R.id.module_move_view);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Wire presenter.
        loadingCallback = new MoveModuleLoadingCallback(this);
        // loadingCallback must exist before onResume passes it to the presenter.
        moduleView.listener = new MoveModuleActivityViewCallback(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle intent navigation.
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaching here pairs with attaching in onResume, so the presenter holds the callback
        // only while the screen is in the foreground.
        presenter.detachView(loadingCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.attachView(loadingCallback);
        // Modules reload on every resume, including after coming back from room editing.
        presenter.loadModules(homeId, moduleIds);
    }
}
