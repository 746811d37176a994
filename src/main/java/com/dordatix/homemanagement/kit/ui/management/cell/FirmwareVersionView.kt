/*
 * Copyable settings row titled with the firmware version that shows the version as text, with a
 * blue info icon and a click listener built from this view. Both setViewModel overloads reset the
 * changelog URL to empty, so any URL must be assigned after them.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsCopyableRowView
import com.dordatix.dordatix.R
import drawable.DrawableLoader
import app.ui.listeners2.FirmwareLinkClickListener

class FirmwareVersionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE
) : SettingsCopyableRowView(context, attrs, defStyleAttr) {
    /**
     * A non-empty URL turns on showing the trailing icon and the value together; an empty one
     * turns it off.
     */
    var changeLogUrl = ""
        set(value) {
            setShouldShowBothTrailingIconAndValue(value.isNotEmpty())
            field = value
        }

    init {
        setTitle(context.getString(R.string.HMT__FIRMWARE_VERSION))
        setValueIcon(DrawableLoader.load(context, R.drawable.nui_ic_info_blue))
        setOnClickListener(FirmwareLinkClickListener(this, context))
    }

    fun setViewModel(viewModel: Int?) {
        var value = "-"
        // Int.MIN_VALUE counts as no version, just like null, and leaves the dash.
        if (viewModel != null && viewModel != Int.MIN_VALUE) {
            value = viewModel.toString()
        }

        if (!TextUtils.isEmpty(value)) {
            setValue(value)
        } else {
            setValue("-")
        }

        changeLogUrl = ""
    }

    fun setViewModel(viewModel: String?) {
        // TextUtils.isEmpty is true for null and for an empty string, so either one shows the
        // dash.
        val finalValue = if (!TextUtils.isEmpty(viewModel)) viewModel.toString() else "-"
        setValue(finalValue)
        changeLogUrl = ""
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
