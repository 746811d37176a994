/*
 * Shows one room's settings screen. onCreate reads the HOME_ID and ROOM_ID extras and hands them
 * to the injected interactor. onResume attaches this activity as the RoomManagementContract and
 * asks for cells, and onPause calls clear. Through the contract, renderScreen fills the header's
 * popup menu and the cell list on roomView, and launchIntent starts whatever activity a caller
 * hands it.
 */
package com.dordatix.homemanagement.home.room

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import com.dordatix.dordatix.R
import javax.inject.Inject
import app.menu.TitledIntentItem
import app.rooms2.RoomManagementContract
import app.rooms2.RoomManagementInteractor
import app.rooms2.SettingsHeaderClickListener
import app.crypto.suites.Cell

class RoomManagementActivity : Hilt_RoomManagementActivity(), RoomManagementContract {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var interator: RoomManagementInteractor

    lateinit var roomView: RoomManagementView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hmt_room_management_activity)
        roomView = findViewById(R.id.room_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitle(R.string.HMT__COM_SETTINGS_MANAGE_MY_HOME)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeActionContentDescription(R.string.HMT__BACK)
        }

        // Both extras are required, because `!!` throws if either one is missing, so a bad intent
        // fails here rather than passing null keys on.
        val homeId = intent.getStringExtra("HOME_ID")!!
        val roomId = intent.getStringExtra("ROOM_ID")!!

        // The keys are set in onCreate, before onResume attaches this view and calls loadCells.
        interator.setRoomKeys(homeId, roomId)
    }

//region RoomManagementContract methods

    override fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun renderScreen(contentCells: List<Cell>, title: String, menuCells: List<TitledIntentItem>) {
        val view = roomView
        val settingsHeaderView = view.headerView
        // Popup menu anchored on the header, showing the icons of its items
        val popupMenu = PopupMenu(view.context, settingsHeaderView)
        popupMenu.setForceShowIcon(true)

        // Each item's id is its position in menuCells, so the third entry gets id 2. Every item
        // shares order 0 and so keeps the list's order.
        for (i in menuCells.indices) {
            val intentObject = menuCells[i]
            val menuItem = popupMenu.menu.add(0, i, DEFAULT_VALUE, intentObject.title)
            val intentIconRes = intentObject.index
            // index is passed to getDrawable as a resource id, and 0 (DEFAULT_VALUE) means the
            // item gets no icon.
            if (intentIconRes != DEFAULT_VALUE) {
                menuItem.setIcon(view.context.getDrawable(intentIconRes))
            }
        }

        settingsHeaderView.applyHeader(title, popupMenu)
        // The listener receives the same menuCells list, so its positions match the menu item ids
        // given above.
        settingsHeaderView.setListener(SettingsHeaderClickListener(menuCells, view))

        // An empty list shows the no-modules view; the adapter takes the list either way.
        view.noModulesView.visibility = if (contentCells.isEmpty()) View.VISIBLE else View.GONE
        val adapter = view.cellAdapter
        adapter.cells = contentCells
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

//endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow finishes the screen. True is returned for every item, so none reaches
        // super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Attaching and loading run on every resume, so the cells reload each time the screen
        // returns. This pairs with clear in onPause.
        interator.attachView(this)
        interator.loadCells()
    }

    override fun onPause() {
        super.onPause()
        interator.clear()
    }
}
