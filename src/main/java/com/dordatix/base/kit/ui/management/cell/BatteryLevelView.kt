/*
 * Settings row titled with the battery-level label that shows a battery icon as its value. The
 * icon comes either from a BatteryState or from a percentage, and a null percentage shows a dash
 * as text instead.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import com.dordatix.base.mapper.type.BatteryState

class BatteryLevelView : SettingsRowView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setTitle(context.getString(R.string.KIT__BATTERY_LEVEL))
    }

    /**
     * Reordering BatteryState's constants changes which icon each state gets, because the icon is
     * chosen by position. Position 0 gets the 75% icon, and any position past 4 gets the offline
     * icon.
     */
    fun setViewModel(batteryState: BatteryState) {
        // Icon picked from the position of the state in its enum
        val drawableRes = when (batteryState.ordinal) {
            0 -> R.drawable.nui_ic_battery_75
            1 -> R.drawable.nui_ic_battery_100
            2 -> R.drawable.nui_ic_battery_50
            3 -> R.drawable.nui_ic_battery_25
            4 -> R.drawable.nui_ic_battery_0
            else -> R.drawable.nui_ic_battery_offline
        }
        setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes))
    }

    /**
     * Bands are tested from the lowest up, so each value takes the first band it falls under. For
     * example, 60 fails <10, <25 and <50 and gets the 75% icon. Negative values get the 0% icon,
     * and anything from 75 up, even above 100, gets the full icon.
     */
    fun setViewModel(batteryPercent: Int?) {
        if (batteryPercent != null) {
            val drawableRes = when {
                batteryPercent < 10 -> R.drawable.nui_ic_battery_0      // < 10%
                batteryPercent < 25 -> R.drawable.nui_ic_battery_25     // 10 <= * < 25%
                batteryPercent < 50 -> R.drawable.nui_ic_battery_50     // 25 <= * < 50%
                batteryPercent < 75 -> R.drawable.nui_ic_battery_75     // 50 <= * < 75%
                else -> R.drawable.nui_ic_battery_100                   // >= 75%
            }
            setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes))
        } else {
            setValue("-")
        }
    }
}
