/*
 * Hosts the room management screen when only a home id is known. onCreate builds roomKey from the
 * home id extra, inflates the layout and gives RoomManagementView a
 * DefaultRoomManagementActivityListener, which reaches back into this activity for interactor.
 * While resumed, the DefaultRoomScreen listener is registered with the injected
 * WeatherRoomNavigator, and it is removed again on pause, each time next to a call that takes
 * roomKey.
 */
package com.dordatix.dordatix.management.room

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.room.DefaultRoomScreen
import app.room.WeatherRoomNavigator

@AndroidEntryPoint
class DefaultRoomManagementActivity : Hilt_DefaultRoomManagementActivity() {
    lateinit var roomManagementView: RoomManagementView
    private lateinit var roomManagementToolbar: Toolbar
    private val listener = DefaultRoomScreen(this)
    private lateinit var roomKey: RoomKey

    @Inject
    lateinit var interactor: WeatherRoomNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the home id is required here; a missing extra aborts creation with
        // IllegalArgumentException before any view is set up.
        val homeId = intent.getStringExtra("arg_home_id") ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern")
        val roomId = ""
        roomKey = RoomKey(homeId, roomId)

        setContentView(R.layout.activity_room_management)
        roomManagementView = findViewById(R.id.room_management_view)
        roomManagementToolbar = findViewById(R.id.room_management_toolbar)

        roomManagementView.listener = DefaultRoomManagementActivityListener(this)

        setSupportActionBar(roomManagementToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // roomKey is assigned in onCreate, which always runs before onResume and onPause, so this
        // lateinit read cannot fail.
        interactor.openRoom(roomKey)
        interactor.removeRoomListener(listener)
    }

    override fun onResume() {
        super.onResume()
        interactor.addRoomListener(listener)
        interactor.closeRoom(roomKey)
    }
}
