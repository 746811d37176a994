/*
 * A scroll view that inflates its own content. It exposes the row container and a prebuilt
 * information row for AppManagementActivity to fill.
 */
package com.dordatix.base.kit.ui.management.app

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import app.settings3.LicenseClickListener

internal class AppManagementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    val rowLayout: LinearLayout
    val informationRow: SettingsRowView

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_app_management, this)
        rowLayout = findViewById(R.id.row_layout)

        // Built once here but not added to the layout. The activity attaches it only when
        // developer mode is on. Clicks go to LicenseClickListener.
        informationRow = SettingsRowView(context, null).apply {
            setTitle(context.getString(R.string.KIT__INFORMATION))
            setLeadingIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_information))
            setOnClickListener(LicenseClickListener(context))
        }
    }

    companion object {

        private const val DEFAULT_CODE = 0
    }
}
