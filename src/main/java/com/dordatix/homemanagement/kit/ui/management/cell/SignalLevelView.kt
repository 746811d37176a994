/*
 * Settings row titled with the radio signal string that turns a numeric reading into a SignalLevel
 * bucket and shows the matching icon, or a dash when there is no reading.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import level.SignalLevel
import drawable.DrawableLoader

class SignalLevelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {

    init {
        setTitle(context.getString(R.string.HMT__RADIO_SIGNAL))
    }

    fun setViewModel(viewModel: Int?) {
        // Null and Int.MIN_VALUE both mean there is no reading.
        if (viewModel != null && viewModel != Int.MIN_VALUE) {
            // Lower numbers mean a stronger level, and the bounds are exclusive: 55 gives HIGH, 65
            // MEDIUM, 75 LOW, and 80 or more VERY_LOW. Unlike the Wi-Fi row there is no unknown
            // bucket, so negative readings give HIGH.
            val level = when {
                viewModel < 60 -> SignalLevel.HIGH
                viewModel < 70 -> SignalLevel.MEDIUM
                viewModel < 80 -> SignalLevel.LOW
                else -> SignalLevel.VERY_LOW
            }

            // Icons follow the declaration order of the signal levels
            val drawable: Drawable? = when (level.ordinal) {
                // Ordinals 0 to 3 map to the 25, 50, 75 and 100 radio icons in rising order, and
                // any later ordinal shows offline.
                0 -> DrawableLoader.load(context, R.drawable.nui_ic_radio_25)
                1 -> DrawableLoader.load(context, R.drawable.nui_ic_radio_50)
                2 -> DrawableLoader.load(context, R.drawable.nui_ic_radio_75)
                3 -> DrawableLoader.load(context, R.drawable.nui_ic_radio_100)
                else -> DrawableLoader.load(context, R.drawable.nui_ic_radio_offline)
            }

            setValueIcon(drawable)
        } else {
            setValue("-")
        }
    }

}
