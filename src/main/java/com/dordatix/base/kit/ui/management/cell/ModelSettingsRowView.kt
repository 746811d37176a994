/*
 * Settings row titled with the model label. Its value is the given model name, shown as passed,
 * with no dash fallback when the name is empty.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class ModelSettingsRowView : SettingsRowView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setTitle(context.getString(R.string.KIT__MODEL))
    }

    fun setViewModel(modelName: String) {
        setValue(modelName)
    }
}
