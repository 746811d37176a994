/*
 * Screen for creating or editing a room in a home. start packs the home id, an optional room id
 * and optional module ids into the intent, and onCreate reads them back, failing fast when a
 * required id is missing. onCreate also links the view to the presenter through viewBinder and
 * EditRoomActivityListener. The presenter is listened to only between onResume and onPause, and
 * each resume reloads the data. The delete menu appears only in update mode.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.roomdelete.RoomDeleteDialogFragment;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.dordatix.R;

import java.util.ArrayList;

@Deprecated
public class EditRoomActivity extends EditRoomActivityBase {

    /**
     * This class never assigns the presenter, so it must be injected before onResume or onPause
     * runs.
     */
    public EditRoomPresenter presenter;
    /** Set by the legacy graph (DaggerWSAppComponent, EditRoomActivity_MembersInjector). */
    public EditRoomContract.Interactor interactor;

    public String homeId;
    public String roomId;
    public boolean isUpdate;
    /**
     * Null when the caller passed no module ids.
     */
    public ArrayList<String> moduleIds;

    public EditRoomView roomView;
    public EditRoomViewBinder viewBinder;

    public static void start(AppCompatActivity from, String homeId, String roomId, ArrayList<String> moduleIds) {
        Intent intent = new Intent(from, EditRoomActivity.class);
        intent.putExtra("arg_home_id", homeId);

        // A null room id selects create mode, and arg_is_update then decides the mode everywhere
        // else.
        if(roomId == null) {
            intent.putExtra("arg_is_update", false);
        } else {
            intent.putExtra("arg_is_update", true).putExtra("arg_room_id", roomId);
        }

        if(moduleIds != null) {
            // The list is copied into a new ArrayList before it is put in the intent.
            intent.putStringArrayListExtra("arg_module_ids", new ArrayList<String>(moduleIds));
        }

        // The result comes back on request code 0; FinishEditRunnable sets RESULT_OK on success.
        from.startActivityForResult(intent, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        homeId = intent.getStringExtra("arg_home_id");
        // The home id is required in both modes. Without it the activity throws instead of showing
        // an empty screen.
        if(homeId == null) {
            throw new IllegalArgumentException("Missing required arguments, use start activity pattern.");
        }

        isUpdate = intent.getBooleanExtra("arg_is_update", false);
        if(isUpdate) {
            roomId = intent.getStringExtra("arg_room_id");
            if(roomId == null) {
                throw new IllegalArgumentException("Missing required arguments, use start activity pattern.");
            }
        } else {
            // Set to null explicitly so that create mode never carries a room id.
            roomId = null;
        }

        moduleIds = intent.getStringArrayListExtra("arg_module_ids");

        setContentView(R.layout.kui_activity_room_edit);

        Toolbar appBar = (Toolbar) findViewById(R.id.room_edition_toolbar);
        setSupportActionBar(appBar);

        ActionBar actionBar = getSupportActionBar();

        roomView = (EditRoomView) findViewById(R.id.room_edition_view);
        // The action bar title follows the mode: edit title in update mode, create title
        // otherwise.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(isUpdate ? R.string.KIT__EDIT_ROOM : R.string.KIT__CREATE_NEW_ROOM);
        }

        // viewBinder must exist before onResume passes it to the presenter.
        viewBinder = new EditRoomViewBinder(this);
        roomView.listener = new EditRoomActivityListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The delete item is inflated only in update mode. Returning true still shows the menu in
        // create mode.
        if(isUpdate) {
            getMenuInflater().inflate(R.menu.kui_menu_edit_room, menu);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        if(itemId == R.id.edit_room_delete) {
            // roomId is non-null here, because this item exists only in update mode.
            RoomKey roomKey = new RoomKey(this.homeId, this.roomId);
            RoomDeleteDialogFragment dialogFragment = new RoomDeleteDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("ARG_ROOM_KEY", roomKey);
            dialogFragment.setArguments(arguments);
            dialogFragment.show(getSupportFragmentManager(), "c");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // These calls are paired with onResume, so each addListener has a matching removeListener.
        presenter.pause();
        presenter.removeListener(viewBinder);
    }

    @Override
    public final void onResume() {
        super.onResume();

        presenter.addListener(viewBinder);
        // load runs on every resume, including the first, so the screen refreshes after returning
        // from another screen.
        presenter.load(homeId, roomId, moduleIds);
    }
}
