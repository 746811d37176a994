/*
 * Settings row titled with the model string that shows a model name as plain text.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class ModelSettingsRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {

    init {
        setTitle(context.getString(R.string.HMT__MODEL))
    }

    /**
     * The name is passed through unchanged, so an empty string shows as empty rather than as a
     * dash.
     */
    fun setViewModel(modelName: String) {
        setValue(modelName)
    }
}
