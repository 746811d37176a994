/*
 * Lists room types in a RecyclerView with at most one highlighted row, at selectedIndex. Every
 * item view shares itemClickListener, which calls selectRoomType. That method moves the highlight
 * and, when listener is set, updates the EditRoomCallback's current room view, filling in a unique
 * default name unless the name is already marked dirty. roomTypes must be set before selecting,
 * because selectRoomType dereferences it with !!.
 */
package com.dordatix.base.kit.ui.management.room.edit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.logger.Logger
import net.sydalor.HomeNameSuggestion
import app.room.RoomType

/**
 * Adapter for [RoomTypeView].
 */
@Deprecated("")
class RoomTypeAdapter : RecyclerView.Adapter<RoomTypeAdapter.RoomTypeViewHolder>() {
    var roomTypes: List<RoomType>? = null
    @JvmField
    var listener: OnRoomTypeSelectedListener? = null
    /**
     * A value of -1 means no row is highlighted.
     */
    var selectedIndex = -1

    val itemClickListener = RoomTypeView.RoomTypeListener { roomType ->
        selectRoomType(roomType)
    }

    override fun getItemCount(): Int {
        return roomTypes?.size ?: 0
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomTypeViewHolder {
        val roomTypeView = RoomTypeView(parent.context, null)
        roomTypeView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        roomTypeView.setListener(itemClickListener)
        val viewHolder: RoomTypeViewHolder = RoomTypeViewHolder(roomTypeView)
        viewHolder.roomTypeView = roomTypeView
        return viewHolder
    }

    public override fun onBindViewHolder(viewHolder: RoomTypeViewHolder, position: Int) {
        // roomTypes is non-null here because getItemCount reports 0 items while it is null.
        viewHolder.roomTypeView.setViewModel(roomTypes!!.get(position))
        val selected = position == selectedIndex
        viewHolder.roomTypeView.setSelected(selected)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    fun selectRoomType(roomType: RoomType) {
        val oldIndex = selectedIndex
        // A type missing from the list gives -1. This is logged, but the room view below is still
        // updated.
        selectedIndex = roomTypes!!.indexOf(roomType)

        if (selectedIndex == -1) {
            Logger.log("Requested value not found.")
        }

        // Only the previous and new rows are redrawn. For example, moving from 1 to 3 notifies
        // rows 1 and 3, and reselecting the same row notifies none.
        if (selectedIndex != oldIndex) {
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
            if (selectedIndex != -1) {
                notifyItemChanged(selectedIndex)
            }
        }

        val listener = listener
        if (listener != null) {
            // The listener must be an EditRoomCallback, otherwise this cast throws
            // ClassCastException.
            val roomView = (listener as EditRoomCallback).currentRoomView
            roomView.roomTypeModel = roomType
            roomView.nameInput.visibility = View.VISIBLE
            roomView.confirmButton.visibility = View.VISIBLE
            if (!roomView.dirty) {
                var roomName = roomView.context.getString(roomType.getNameResId(roomView.context))

                // Append the first free number to the default name, starting at 2
                if (!roomView.nameInput.isNameValid(roomName)) {
                    // For example, if Bedroom and Bedroom 2 are taken but Bedroom 3 is valid, the
                    // name becomes Bedroom 3.
                    val nameBase = "$roomName "
                    for (i in 2..Int.MAX_VALUE) {
                        if (roomView.nameInput.isNameValid(nameBase + i)) {
                            roomName = nameBase + i
                            break
                        }
                    }
                }
                roomView.roomType = roomName
                roomView.nameInput.setNamingParameters(
                    HomeNameSuggestion.SuggestionCallback(roomView.room, null),
                    roomView.roomType
                )
            }
        }
    }

    /**
     * Listener for the room type selection.
     */
    interface OnRoomTypeSelectedListener

    /**
     * Holder for the room type view.
     */
    inner class RoomTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is assigned in onCreateViewHolder right after construction, before any bind.
         */
        lateinit var roomTypeView: RoomTypeView
    }
}
