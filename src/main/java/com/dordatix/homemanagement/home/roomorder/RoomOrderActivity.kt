/*
 * Lets the user reorder the rooms of one home, with RoomOrderInteractor as presenter and
 * RoomOrderView as the list. onCreate wires the validate listener and the toolbar, then loads the
 * home whose id the intent carries. The interactor is attached only between onResume and onPause,
 * is refreshed on each resume, and pushes rooms in through showRooms.
 */
package com.dordatix.homemanagement.home.roomorder

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dordatix.dordatix.R
import javax.inject.Inject
import room.Holder as Room
import roomordering.RoomOrderContractView
import roomordering.RoomOrderInteractor

class RoomOrderActivity : Hilt_RoomOrderActivity(), RoomOrderContractView {

    @Inject
    lateinit var interactor: RoomOrderInteractor
    private lateinit var roomView: RoomOrderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hmt_activity_room_order)
        roomView = findViewById(R.id.room_order_view)
        roomView.listener = object : RoomOrderView.Listener {
            override fun onRoomsChanged(rooms: List<Room>) {
                // The screen closes only when saveRoomOrder invokes this callback.
                interactor.saveRoomOrder(rooms) { finish() }
            }
        }
        val toolbar = findViewById<Toolbar>(R.id.activity_room_order_tool_bar)
        setSupportActionBar(toolbar)
        setTitle(R.string.HMT__COM_SETTINGS_MANAGE_MY_HOME)
        toolbar.setNavigationOnClickListener { finish() }

        val homeId = intent.getStringExtra("KEY_HOME_ID")
        // Throws if the intent has no KEY_HOME_ID string.
        interactor.loadHome(homeId!!)
    }

    override fun showRooms(rooms: List<Room>) {
        val adapter = roomView.adapter
        adapter.rooms = rooms.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        interactor.detachView(this)
    }

    override fun onResume() {
        super.onResume()
        interactor.attachView(this)
        interactor.refresh()
    }
}
