/*
 * Reorderable room list with a validate button. init inflates the layout, sets up a vertical
 * RecyclerView with dividers and a RoomOrderAdapter, and attaches an ItemTouchHelper built on a
 * RoomOrderTouchCallback for that same adapter. The adapter gets this view as its
 * DragStartListener, so a drag it requests goes through onStartDrag to the helper. Pressing
 * validate hands the adapter's current rooms to listener.
 */
package com.dordatix.homemanagement.home.roomorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.button.MaterialButton
import com.dordatix.dordatix.R
import room.Holder as Room
import roomordering.DragStartListener
import roomordering.RoomOrderAdapter
import roomordering.RoomOrderTouchCallback

class RoomOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DragStartListener {

    /**
     * Must be assigned before the validate button is pressed; reading an unset lateinit throws.
     */
    lateinit var listener: Listener

    private val validateButton: MaterialButton
    private val recycler: RecyclerView
    val adapter: RoomOrderAdapter
    private val itemTouchHelper: ItemTouchHelper

    init {
        LayoutInflater.from(context).inflate(R.layout.hmt_view_room_order, this, true)
        validateButton = findViewById(R.id.view_room_order_validate_button)
        recycler = findViewById(R.id.view_room_order_recycler)
        adapter = RoomOrderAdapter(this)
        recycler.setAdapter(adapter)
        recycler.setLayoutManager(LinearLayoutManager(context))
        recycler.addItemDecoration(
            DividerItemDecoration(
                getContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        val callback = RoomOrderTouchCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recycler)

        // Reads adapter.rooms at click time, so it sends whatever list the adapter holds then.
        validateButton.setOnClickListener { listener.onRoomsChanged(adapter.rooms) }
    }

    // Starts dragging the row when the callback allows it and the row belongs to this list
    override fun onStartDrag(v: RoomOrderAdapter.RoomViewHolder) {
        itemTouchHelper.startDrag(v)
    }

    interface Listener {
        fun onRoomsChanged(rooms: List<Room>)
    }
}
