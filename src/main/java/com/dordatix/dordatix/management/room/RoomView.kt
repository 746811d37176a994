/*
 * Settings row for one room. Assigning viewModel sets the title from the room name and picks a
 * leading icon from its room type. Clicks go to a RoomViewClickListener built with this view.
 * onRoomSelected is a callback slot that does nothing by default.
 */
package com.dordatix.dordatix.management.room

import android.content.Context
import android.util.AttributeSet

import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import app.room.RoomType
import androidx.appcompat.content.res.AppCompatResources
import app.room.RoomViewClickListener

class RoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {
    var viewModel: WeatherRoom? = null
        set(value) {
            // The field must be stored first because getRoomIcon reads viewModel. Assigning null
            // gives a null title and the generic icon.
            field = value
            setTitle(value?.name)
            setLeadingIcon(AppCompatResources.getDrawable(context, this.getRoomIcon()))
        }

    var onRoomSelected : (WeatherRoom) -> Unit = {}

    init {
        setOnClickListener(RoomViewClickListener(this))
    }

    /**
     * Maps each listed RoomType to its drawable; a null viewModel, a null type or any unlisted
     * type, such as Unknown, falls to the generic icon.
     */
    private fun getRoomIcon(): Int =
        when (viewModel?.roomType) {
            RoomType.Bathroom -> R.drawable.nui_ic_bathroom
            RoomType.Bedroom -> R.drawable.nui_ic_bedroom
            RoomType.HomeOffice -> R.drawable.nui_ic_desk
            RoomType.DiningRoom -> R.drawable.nui_ic_dining_room
            RoomType.Garage -> R.drawable.nui_ic_garage
            RoomType.Outdoor -> R.drawable.nui_ic_garden
            RoomType.Entrance -> R.drawable.nui_ic_hall
            RoomType.Corridor -> R.drawable.nui_ic_hallway
            RoomType.Kitchen -> R.drawable.nui_ic_kitchen
            RoomType.LivingRoom -> R.drawable.nui_ic_living_room
            RoomType.Stairs -> R.drawable.nui_ic_stairs
            RoomType.Toilet -> R.drawable.nui_ic_toilets
            else -> R.drawable.nui_ic_generic
        }

}
