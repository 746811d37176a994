/*
 * Copyable settings row titled with the serial number that shows the given serial as text.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsCopyableRowView
import com.dordatix.dordatix.R

class SerialNumberView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SettingsCopyableRowView(context, attrs, defStyleAttr) {

    init {
        setTitle(context.getString(R.string.HMT__SERIAL_NUMBER))
    }

    fun setViewModel(serialNumber: String) {
        // An empty serial shows a dash instead of empty text.
        if (!TextUtils.isEmpty(serialNumber)) {
            setValue(serialNumber)
        } else {
            setValue("-")
        }
    }
}
