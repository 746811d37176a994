/*
 * An abstract settings row whose long press goes to a CopyableRowLongClickListener built from the
 * row. Its description defaults to the NUI__CLIPBOARD_TEXT_COPIED string and can be replaced or
 * overridden.
 */
package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.util.AttributeSet
import com.dordatix.dordatix.R
import app.settings.ui.CopyableRowLongClickListener

abstract class SettingsCopyableRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                 defStyleAttr: Int = DEFAULT_STYLE) : SettingsRowView(context, attrs, defStyleAttr) {

    open var description: String = context.getString(R.string.NUI__CLIPBOARD_TEXT_COPIED)
        set(description) {
            field = description
        }

    init {
        setOnLongClickListener(
                CopyableRowLongClickListener(this))
    }

    companion object {

        private const val DEFAULT_STYLE = 0
    }
}
