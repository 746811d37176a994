/*
 * Settings row that shows radio signal strength as one of four icons, or a dash as text when there
 * is no reading.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class SignalLevelView : SettingsRowView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setTitle(context.getString(R.string.KIT__RADIO_SIGNAL))
    }

    /**
     * Smaller readings mean a stronger signal. For example, 72 fails <60 and <70, passes <80 and
     * gets bucket 2, the 50% icon. Readings of 80 or more get bucket 1, negatives get the full
     * icon, and null or Int.MIN_VALUE count as no reading.
     */
    fun setViewModel(signalLevel: Int?) {
        if (signalLevel != null && signalLevel != Int.MIN_VALUE) {
            val bucket = when {
                signalLevel < 60 -> 4                        // 100%
                signalLevel < 70 -> 3                        // 75%
                signalLevel < 80 -> 2                        // 50%
                else -> 1                                    // 25%
            }

            // Bucket 4 takes the else branch and gets the full-signal icon.
            val drawableRes = when (bucket) {
                3 -> R.drawable.nui_ic_radio_75
                2 -> R.drawable.nui_ic_radio_50
                1 -> R.drawable.nui_ic_radio_25
                5 -> R.drawable.nui_ic_radio_offline
                else -> R.drawable.nui_ic_radio_100
            }
            setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes))
        } else {
            setValue(DEFAULT_VALUE)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = "-"
    }
}
