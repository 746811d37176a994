/*
 * Settings row titled with the battery level string that shows the battery as an icon. One
 * overload picks the icon straight from a Priority's ordinal. The other first buckets a percentage
 * into a BatteryLevel and then picks by that level's ordinal, so reordering either enum changes
 * which icon appears.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import app.status.Priority
import level.BatteryLevel
import drawable.DrawableLoader

class BatteryLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {

    init {
        setTitle(context.getString(R.string.HMT__BATTERY_LEVEL))
    }

    /**
     * Any ordinal past 4 falls to the offline icon, so a Priority value declared after the fifth
     * shows offline.
     */
    fun setViewModel(batteryState: Priority) {
        // Icons follow the declaration order of the battery state values
        val drawable: Drawable? = when (batteryState.ordinal) {
            0 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_75)
            1 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_100)
            2 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_50)
            3 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_25)
            4 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_0)
            else -> DrawableLoader.load(context, R.drawable.nui_ic_battery_offline)
        }

        setValueIcon(drawable)
    }

    /**
     * A null percentage writes a dash as the text value instead of choosing an icon.
     */
    fun setViewModel(batteryPercent: Int?) {
        if (batteryPercent != null) {
            // Buckets are checked top down with exclusive upper bounds: 9 gives VERY_LOW, 30 gives
            // MEDIUM and 74 gives HIGH. Anything 75 or above, including values over 100, gives
            // FULL, and negative input lands in VERY_LOW.
            val level = when {
                batteryPercent < 10 -> BatteryLevel.VERY_LOW
                batteryPercent < 25 -> BatteryLevel.LOW
                batteryPercent < 50 -> BatteryLevel.MEDIUM
                batteryPercent < 75 -> BatteryLevel.HIGH
                else -> BatteryLevel.FULL
            }

            // Icons follow the declaration order of the battery levels
            val drawable: Drawable? = when (level.ordinal) {
                0 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_0)
                1 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_25)
                2 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_50)
                3 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_75)
                4 -> DrawableLoader.load(context, R.drawable.nui_ic_battery_100)
                else -> DrawableLoader.load(context, R.drawable.nui_ic_battery_offline)
            }

            setValueIcon(drawable)
        } else {
            setValue("-")
        }
    }
}
