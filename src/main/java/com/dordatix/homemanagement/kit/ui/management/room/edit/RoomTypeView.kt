/*
 * One selectable settings row for a RoomType. setViewModel stores the type and shows its icon and
 * name. Clicks report that stored type to the RoomTypeListener, and setSelected swaps the trailing
 * icon between the selected and unselected drawables.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import drawable.DrawableLoader
import app.room.RoomType
import kotlin.jvm.JvmOverloads

class RoomTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT
) : SettingsRowView(context, attrs, defStyle) {

    private var listener: RoomTypeListener? = null
    private var roomType: RoomType? = null

    init {
        setOnClickListener {
            // Clicks before setViewModel has run are ignored, because there is no type to report.
            listener?.onSelected(roomType = roomType ?: return@setOnClickListener)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // The value icon follows every isSelected change, so RoomTypeAdapter only needs to set
        // isSelected when binding.
        val drawableId = if (selected) {
            R.drawable.nui_ic_selected_item
        } else {
            R.drawable.nui_ic_unselected_item
        }
        setValueIcon(DrawableLoader.load(context, drawableId))
    }

    fun setViewModel(roomType: RoomType) {

        this.roomType = roomType
        setLeadingIcon(DrawableLoader.load(context, roomType.getIconResId(context)))
        setTitle(context.getString(roomType.getNameResId(context)))
    }

    fun setListener(listener: RoomTypeListener) {
        this.listener = listener
    }

    /**
     * Listener notified when a [RoomType] is selected.
     */
    interface RoomTypeListener {

        /**
         * Called when a [RoomType] is selected.
         */
        fun onSelected(roomType: RoomType)
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
