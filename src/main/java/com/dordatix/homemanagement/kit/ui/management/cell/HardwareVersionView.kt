/*
 * Settings row titled with the hardware version that shows a version number or string as text,
 * falling back to a dash.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class HardwareVersionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {

    init {
        setTitle(context.getString(R.string.HMT__HARDWARE_VERSION))
    }

    fun setViewModel(viewModel: Int?) {
        // Int.MIN_VALUE is treated as absent, the same as null.
        if (viewModel != null && viewModel != Int.MIN_VALUE) {
            setValue(viewModel.toString())
        } else {
            setValue("-")
        }
    }

    fun setViewModel(viewModel: String?) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one gives the
        // dash.
        if (!TextUtils.isEmpty(viewModel)) {
            setValue(viewModel.toString())
        } else {
            setValue("-")
        }
    }
}
