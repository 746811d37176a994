package com.dordatix.homemanagement.home.roomorder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import roommodel.Room
import roommodel.RoomType
import theme.getThemeColor

class RoomOrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SettingsRowView(context, attrs, defStyle) {

    init {
        val defaultBackgroundColor = context.getThemeColor(
            android.R.attr.windowBackground,
            R.color.nui_surface
        )
        setBackgroundColor(defaultBackgroundColor)
        // mutate() stops the tint from leaking into other users of the same shared drawable.
        val d = AppCompatResources.getDrawable(context, R.drawable.nui_ic_menu)
        val dragImage = d?.mutate()?.apply {
            setTint(ContextCompat.getColor(context, R.color.nui_medium_grey))
        }
        setAccessoryImage(dragImage)
    }

    val moveView: View
        get() = valueLayout

    fun setViewModel(room: Room) {
        title = room.name
        // A room without a type still gets an icon, the Unknown one.
        val roomIcon = (room.type ?: RoomType.Unknown).iconRes(context)
        iconView = AppCompatResources.getDrawable(context, roomIcon)
    }
}
