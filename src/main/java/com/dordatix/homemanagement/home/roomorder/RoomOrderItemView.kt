/*
 * List row for one room: a settings row with a theme-resolved background and a grey drag-handle
 * icon in its value area, whose title and leading icon come from the room passed to setViewModel.
 */
package com.dordatix.homemanagement.home.roomorder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import app.room.RoomType
import room.Holder as Room
import theme.ThemeColors

class RoomOrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SettingsRowView(context, attrs, defStyle) {

    init {
        val defaultBackgroundColor = ThemeColors.resolveColor(
            context,
            android.R.attr.windowBackground,
            R.color.nui_surface
        )
        setBackgroundColor(defaultBackgroundColor)
        val d = AppCompatResources.getDrawable(context, R.drawable.nui_ic_menu)
        // mutate() gives this drawable its own state, so the tint does not change other uses of
        // the same icon.
        val dragImage = d?.mutate()?.apply {
            setTint(ContextCompat.getColor(context, R.color.nui_medium_grey))
        }
        setValueIcon(dragImage)
    }

    val moveView: View
        get() = valueLayout

    fun setViewModel(room: Room) {
        setTitle(room.name)
        // A room without a type shows the Unknown icon.
        val roomIcon = (room.type ?: RoomType.Unknown).getIconResId(context)
        setLeadingIcon(AppCompatResources.getDrawable(context, roomIcon))
    }
}
