/*
 * Hosts the room management screen for one room of a home. onCreate requires both the home and
 * room id extras, stores them as roomKey, inflates the layout and attaches a
 * RoomManagementActivityListener that reads roomKey and interactor back from this activity. The
 * RoomScreen listener is registered with the injected navigator in onResume and removed in
 * onPause.
 */
package com.dordatix.dordatix.management.room

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.room.RoomScreen
import app.room.WeatherRoomNavigator

@AndroidEntryPoint
class RoomManagementActivity : Hilt_RoomManagementActivity() {
    lateinit var roomManagementView: RoomManagementView
    private lateinit var roomManagementToolbar: Toolbar
    private val listener = RoomScreen(this)

    /**
     * Public so RoomManagementActivityListener can pass it to edit and delete; it is assigned
     * before that listener is attached, so those callbacks always see it set.
     */
    lateinit var roomKey: RoomKey

    @Inject
    lateinit var interactor: WeatherRoomNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val homeId = intent.getStringExtra("arg_home_id")
        val roomId = intent.getStringExtra("arg_room_id")
        // Both extras must be present; either one missing throws before setContentView.
        if (homeId == null || roomId == null) {
            throw IllegalArgumentException("Missing required arguments, use start activity pattern")
        }
        roomKey = RoomKey(homeId, roomId)

        setContentView(R.layout.activity_room_management)
        roomManagementView = findViewById(R.id.room_management_view)
        roomManagementToolbar = findViewById(R.id.room_management_toolbar)

        roomManagementView.listener = RoomManagementActivityListener(this)

        setSupportActionBar(roomManagementToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME))
    }

    /**
     * Returns true for every item, so no item reaches the superclass handler; only Up triggers
     * back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        interactor.openRoom(roomKey)
        interactor.removeRoomListener(listener)
    }

    override fun onResume() {
        super.onResume()
        interactor.addRoomListener(listener)
        interactor.closeRoom(roomKey)
    }
}
