/*
 * Shows one room's header and its product list. bindRoom fills the header, and roomFeed backs a
 * ProductListAdapter in a vertical RecyclerView with dividers. Product taps go from the adapter
 * through adapterListener to the external listener, while header menu actions go through
 * RoomManagementItemListener. A placeholder is shown when the feed has no items.
 */
package com.dordatix.dordatix.management.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.R
import app.room.RoomType
import app.room.RoomFeed

class RoomManagementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val adapter = ProductListAdapter()

    private var emptyRoomPlaceholder: EmptyRoomView
    private var roomNameView: SettingsHeaderView
    private var roomRecyclerView: RecyclerView

    /**
     * Setting replaces the adapter's items and refreshes the whole list. A feed with 0 items makes
     * the placeholder visible. A feed with 3 items, or null, makes it INVISIBLE, because
     * null?.itemCount == 0 is false.
     */
    var roomFeed: RoomFeed?
        get() = adapter.items
        set(value) {
            adapter.items = value
            adapter.notifyDataSetChanged()

            adapter.notifyDataSetChanged()
            emptyRoomPlaceholder.visibility = if (value?.itemCount == 0) View.VISIBLE else View.INVISIBLE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_management, this)

        emptyRoomPlaceholder = findViewById(R.id.empty_room_placeholder)
        roomNameView = findViewById(R.id.room_name_view)
        roomRecyclerView = findViewById(R.id.room_recycler_view)

        adapter.listener = adapterListener
        roomRecyclerView.adapter = adapter
        roomRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        roomRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        roomNameView.setListener(RoomManagementItemListener(this))
    }

    var listener: RoomManagementViewListener? = null

    /**
     * A getter, so each read builds a new object. init reads it before listener's null initializer
     * runs, which works because the object looks up listener only when a product is tapped, so a
     * listener set later is still used.
     */
    private val adapterListener: ProductListAdapter.OnProductSelectedListener
        get() = object : ProductListAdapter.OnProductSelectedListener {
            override fun onProductSelected(product: WeatherModule) {
                listener?.onProductSelected(product)
            }
        }

    fun bindRoom(weatherRoom: WeatherRoom) {
        // Rooms of Unknown type pass 0 to setTitleWithMenu instead of the overflow menu resource.
        if (weatherRoom.roomType == RoomType.Unknown) {
            roomNameView.setTitleWithMenu(weatherRoom.name, 0)
        } else {
            roomNameView.setTitleWithMenu(weatherRoom.name, R.menu.room_management_overflow_menu)
        }
    }

    interface RoomManagementViewListener {
        fun onProductSelected(product: WeatherModule)
        fun onEditRequested()
        fun onDeleteRequested()
    }
}
