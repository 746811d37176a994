/*
 * Copyable settings row that shows the serial number, or a dash when it is empty.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsCopyableRowView
import com.dordatix.dordatix.R

class SerialNumberView : SettingsCopyableRowView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setTitle(context.getString(R.string.KIT__SERIAL_NUMBER))
    }

    /**
     * The parameter cannot be null, so TextUtils.isEmpty only catches the empty string here. A
     * non-empty serial is shown unchanged.
     */
    fun setViewModel(serialNumber: String) {
        if (!TextUtils.isEmpty(serialNumber)) {
            setValue(serialNumber.toString())
        } else {
            setValue(DEFAULT_VALUE)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = "-"
    }
}
