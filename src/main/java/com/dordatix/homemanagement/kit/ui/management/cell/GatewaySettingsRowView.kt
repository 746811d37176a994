/*
 * Settings row titled with the gateway string whose click listener is built from this view.
 * Assigning a SyncState writes its summary as the row's value.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import app.sync.SyncState
import app.module.intents.ModuleIntentFactory
import app.ui.listeners2.GatewaySettingsClickListener

class GatewaySettingsRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE
) : SettingsRowView(context, attrs, defStyleAttr) {
    /**
     * Built once from the view's context when the view is constructed.
     */
    val settingsHelper: ModuleIntentFactory = ModuleIntentFactory(context)
    var gateway: SyncState? = null
        set(value) {
            // Assigning null stores null but leaves the previously shown value in place; a null
            // summary is shown as empty text.
            field = value
            value?.let {
                val summary = value.summary()
                this.setValue(summary ?: "")
            }
        }

    init {
        setTitle(context.getString(R.string.HMT__GATEWAY))
        setOnClickListener(GatewaySettingsClickListener(this, context))
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
