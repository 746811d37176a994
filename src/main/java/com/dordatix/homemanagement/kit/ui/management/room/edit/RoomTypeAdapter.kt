/*
 * RecyclerView adapter that lists roomTypes as RoomTypeView rows and tracks one selected row. Each
 * row click comes back through typeSelectionListener, which moves selectedPosition, rebinds only
 * the old and new rows, and then passes the type to the external SelectionListener. Binding sets
 * each row's selected state from selectedPosition.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.logger.Logger
import app.room.RoomType

class RoomTypeAdapter : RecyclerView.Adapter<RoomTypeAdapter.RoomTypeViewHolder>() {

    var listener: SelectionListener? = null
    /**
     * Assigned from outside; the adapter itself calls no notify method when this list is replaced.
     */
    var roomTypes: List<RoomType>? = null
    var selectedPosition = RecyclerView.NO_POSITION

    private val typeSelectionListener = object : RoomTypeView.RoomTypeListener {
        override fun onSelected(roomType: RoomType) {
            val oldIndex = selectedPosition
            // indexOf gives NO_POSITION for a type not in the list, while a null list gives 0.
            selectedPosition = roomTypes?.indexOf(roomType) ?: 0
            if (selectedPosition == RecyclerView.NO_POSITION) {
                Logger.log("Requested value not found.")
            }
            // Example: moving from row 1 to row 3 rebinds rows 1 and 3. Clicking row 3 again
            // rebinds nothing, but listener is still told.
            if (selectedPosition != oldIndex) {
                if (oldIndex != RecyclerView.NO_POSITION) notifyItemChanged(oldIndex)
                if (selectedPosition != RecyclerView.NO_POSITION) notifyItemChanged(selectedPosition)
            }
            listener?.onSelected(roomType)
        }
    }

    override fun getItemCount() = roomTypes?.size ?: 0

    override fun onBindViewHolder(itemHolder: RoomTypeViewHolder, position: Int) {

        // Binds nothing while roomTypes is null, which matches an item count of zero.
        roomTypes?.let {
            itemHolder.view.setViewModel(it[position])
            itemHolder.view.isSelected = position == selectedPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomTypeViewHolder {

        val typeView = RoomTypeView(parent.context)
        typeView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        typeView.setListener(listener = typeSelectionListener)
        return RoomTypeViewHolder(typeView)
    }

    override fun getItemViewType(position: Int) = DEFAULT_INT

    interface SelectionListener {

        fun onSelected(roomType: RoomType)
    }

    inner class RoomTypeViewHolder(
        type: RoomTypeView
    ) : RecyclerView.ViewHolder(type) {

        val view = type
    }

    companion object {

        private const val DEFAULT_INT = 0
    }
}
