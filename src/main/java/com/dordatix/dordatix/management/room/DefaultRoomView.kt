/*
 * Fixed settings row for the default room: the generic room icon and the default-room title are
 * set once at construction, and nothing in this class changes them later.
 */
package com.dordatix.dordatix.management.room

import android.content.Context
import android.util.AttributeSet

import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class DefaultRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {
    init {
        setLeadingIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_generic))
        setTitle(context.getString(R.string.KIT__HK_DEFAULT_ROOM))
    }
}
