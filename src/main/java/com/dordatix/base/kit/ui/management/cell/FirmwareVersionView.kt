/*
 * Copyable settings row that shows the firmware version as text, or a dash when there is no
 * version.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsCopyableRowView
import com.dordatix.dordatix.R

class FirmwareVersionView : SettingsCopyableRowView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setTitle(context.getString(R.string.KIT__FIRMWARE_VERSION))
    }

    /**
     * Long.MIN_VALUE is handled like null, so that value shows the dash instead of printing as a
     * number.
     */
    fun setViewModel(firmwareVersion: Long?) {
        if (firmwareVersion != null && firmwareVersion != Long.MIN_VALUE) {
            setValue(firmwareVersion.toString())
        } else {
            setValue(DEFAULT_VALUE)
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one shows the dash. Any other
     * value is shown unchanged.
     */
    fun setViewModel(firmwareVersion: String?) {
        if (!TextUtils.isEmpty(firmwareVersion)) {
            setValue(firmwareVersion.toString())
        } else {
            setValue(DEFAULT_VALUE)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = "-"
    }
}
