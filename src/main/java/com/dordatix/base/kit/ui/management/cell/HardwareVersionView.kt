/*
 * Settings row that shows the hardware version as text, or a dash when there is no version.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class HardwareVersionView : SettingsRowView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setTitle(context.getString(R.string.KIT__HARDWARE_VERSION))
    }

    fun setViewModel(hardwareVersion: Int?) {
        // Int.MIN_VALUE is handled like null, so that value shows the dash instead of a number.
        if (hardwareVersion != null && hardwareVersion != Int.MIN_VALUE) {
            setValue(hardwareVersion.toString())
        } else {
            setValue(DEFAULT_VALUE)
        }
    }
    fun setViewModel(hardwareVersion: String?) {
        // TextUtils.isEmpty is true for both null and "", so either one shows the dash.
        if (!TextUtils.isEmpty(hardwareVersion)) {
            setValue(hardwareVersion.toString())
        } else {
            setValue(DEFAULT_VALUE)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = "-"
    }
}
