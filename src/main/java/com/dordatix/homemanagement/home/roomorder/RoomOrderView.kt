package com.dordatix.homemanagement.home.roomorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.VelocityTracker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import com.google.android.material.button.MaterialButton
import com.dordatix.dordatix.R
import roommodel.Room
import roomordering.DragStartListener
import roomordering.RoomOrderAdapter
import roomordering.RoomOrderTouchCallback

class RoomOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DragStartListener {

    lateinit var listener: Listener

    private val validateButton: MaterialButton
    private val recycler: RecyclerView
    val adapter: RoomOrderAdapter
    private val itemTouchHelper: m_2

    init {
        LayoutInflater.from(context).inflate(R.layout.hmt_view_room_order, this, true)
        validateButton = findViewById(R.id.view_room_order_validate_button)
        recycler = findViewById(R.id.view_room_order_recycler)
        // The adapter receives this view as its DragStartListener, so row drag requests arrive in
        // onStartDrag.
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
        itemTouchHelper = m_2(callback)
        itemTouchHelper.i(recycler)

        // listener is lateinit; it must be set before the button can be clicked, or the click
        // throws. The list sent is the adapter's current order.
        validateButton.setOnClickListener { listener.onRoomsChanged(adapter.rooms) }
    }

    // Starts dragging the row when the callback allows it and the row belongs to this list
    override fun onStartDrag(v: RoomOrderAdapter.RoomViewHolder) {
        if (itemTouchHelper.m.hasDragFlag(itemTouchHelper.r, v)) {
            // Identity check: a row whose parent is another view is ignored.
            if (v.itemView.parent === itemTouchHelper.r) {
                // Any tracker left from an earlier drag is recycled before it is replaced, so it
                // isn't leaked.
                itemTouchHelper.t?.recycle()

                // A new tracker and zeroed values are set before the state switch, so nothing from
                // the previous drag carries over.
                itemTouchHelper.t = VelocityTracker.obtain()
                itemTouchHelper.i = 0f
                itemTouchHelper.h = 0f
                // 2 is the drag action state
                itemTouchHelper.s(
                    v,
                    2
                )
            }
        }
    }

    interface Listener {
        fun onRoomsChanged(rooms: List<Room>)
    }
}
