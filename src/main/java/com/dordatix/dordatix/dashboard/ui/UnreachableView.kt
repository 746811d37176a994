/*
 * Shows a message for a dashboard module whose data is missing, with a more-help button and a
 * Wi-Fi configuration button. bindState chooses the message and which buttons show from three
 * inputs: whether data is merely not recent, the viewer's ModuleRole and the ModuleType.
 * showNoDataMessage covers modules that have sent no data since install and hides both buttons.
 * Both buttons share one UnreachableClickListener, rebuilt with a boolean flag at init and on each
 * bindState, so the flag matches the last bindState call.
 */
package com.dordatix.dordatix.dashboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.dordatix.R
import app.sync.ModuleType
import dashboard3.UnreachableClickListener

class UnreachableView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = defaultState
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    // Public so callers can reach them; their visibility is set by bindState and
    // showNoDataMessage.
    val moreHelpButton: TextView
    val wifiConfigButton: TextView
    private val messageText: TextView

    var listener: UnreachableListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_unreachable, this)

        moreHelpButton = findViewById(R.id.unreachable_more_help_button)
        wifiConfigButton = findViewById(R.id.unreachable_wifi_config_button)
        messageText = findViewById(R.id.unreachable_text)

        // Installs listeners with the flag false so both buttons respond before the first
        // bindState.
        bindClickListeners(false)
    }

    // A new listener replaces the previous one on both buttons each call, so the two buttons
    // always carry the same flag.
    private fun bindClickListeners(deal3ModuleNoRecentData: Boolean) {
        val listener = UnreachableClickListener(
            this,
            deal3ModuleNoRecentData
        )
        moreHelpButton.setOnClickListener(listener)
        wifiConfigButton.setOnClickListener(listener)
    }

    fun bindState(
        noRecentData: Boolean,
        role: ModuleRole,
        moduleType: ModuleType
    ) {
        // Resetting to false first means a view reused for another module does not keep the true
        // flag from an earlier NAModule1 bind.
        bindClickListeners(false)
        // In this branch moduleType is not read: an OWN module always gets the indoor
        // no-recent-data text.
        if (noRecentData) {
            // OWN shows both buttons, GUEST only more help, and any other role neither.
            when (role) {
                ModuleRole.OWN -> {
                    this.messageText.text = context.getString(
                        R.string.__WS_DASHBOARD_INDOOR_MODULE_NO_RECENT_DATA_WEB
                    )
                    this.moreHelpButton.isVisible = true
                    this.wifiConfigButton.isVisible = true
                }
                ModuleRole.GUEST -> {
                    this.messageText.text = context.getString(
                        R.string.__WS_DASHBOARD_DISCONNECTED_DESCRIPTION_GUEST
                    )
                    this.moreHelpButton.isVisible = true
                    this.wifiConfigButton.isVisible = false
                }
                else -> {
                    this.messageText.text = context.getString(
                        R.string.__WS_DASHBOARD_DISCONNECTED_DESCRIPTION_FAVORI
                    )
                    this.moreHelpButton.isVisible = false
                    this.wifiConfigButton.isVisible = false
                }
            }
        } else {
            when (role) {
                ModuleRole.OWN -> {
                    // For example NAModule2 selects the WIND_MODULE string, while a type other
                    // than NAModule1 to NAModule4 falls back to the INDOOR_MODULE string.
                    val messageRes = when (moduleType) {
                        ModuleType.NAModule1 -> R.string.__WS_DASHBOARD_OUTDOOR_MODULE_NO_RECENT_DATA_WEB
                        ModuleType.NAModule2 -> R.string.__WS_DASHBOARD_WIND_MODULE_NO_RECENT_DATA_WEB
                        ModuleType.NAModule3 -> R.string.__WS_DASHBOARD_RAIN_MODULE_NO_RECENT_DATA_WEB
                        ModuleType.NAModule4 -> R.string.__WS_DASHBOARD_ADDITIONAL_MODULE_NO_RECENT_DATA_WEB
                        else -> R.string.__WS_DASHBOARD_INDOOR_MODULE_NO_RECENT_DATA_WEB
                    }
                    // Only NAModule1 rebinds the buttons with true. Every bindState call first
                    // resets the flag to false.
                    if (moduleType == ModuleType.NAModule1) {
                        bindClickListeners(true)
                    }
                    this.messageText.text = context.getString(messageRes)
                    this.moreHelpButton.isVisible = true
                    // Here the Wi-Fi button stays hidden even for OWN; only the noRecentData
                    // branch shows it.
                    this.wifiConfigButton.isVisible = false
                }
                ModuleRole.GUEST -> {
                    this.messageText.text = context.getString(
                        R.string.__WS_DASHBOARD_MODULE_UNREACHABLE_DESCRIPTION_GUEST
                    )
                    this.moreHelpButton.isVisible = true
                    this.wifiConfigButton.isVisible = false
                }
                else -> {
                    this.messageText.text = context.getString(
                        R.string.__WS_DASHBOARD_MODULE_UNREACHABLE_DESCRIPTION_FAVORI
                    )
                    this.moreHelpButton.isVisible = false
                    this.wifiConfigButton.isVisible = false
                }
            }
        }
    }

    fun showNoDataMessage(
        moduleType: ModuleType,
        isStation: Boolean
    ) {
        // When isStation is true, moduleType is not read at all.
        if (isStation) {
            messageText.text = context.getString(
                R.string.__WS_DASHBOARD_STATION_NO_DATA_AFTER_INSTALL_WEB
            )
        } else {
            when (moduleType) {
                ModuleType.NAModule1 -> messageText.text = context.getString(
                    R.string.__WS_DASHBOARD_OUTDOOR_MODULE_NO_DATA_AFTER_INSTALL_WEB
                )
                ModuleType.NAModule2 -> messageText.text = context.getString(
                    R.string.__WS_DASHBOARD_WIND_MODULE_NO_DATA_AFTER_INSTALL
                )
                ModuleType.NAModule3 -> messageText.text = context.getString(
                    R.string.__WS_DASHBOARD_RAIN_MODULE_NO_DATA_AFTER_INSTALL
                )
                ModuleType.NAModule4 -> messageText.text = context.getString(
                    R.string.__WS_DASHBOARD_OUTDOOR_MODULE_NO_DATA_AFTER_INSTALL_WEB
                )
                else -> messageText.text = context.getString(
                    R.string.__WS_DASHBOARD_INDOOR_MODULE_NO_RECENT_DATA_WEB
                )
            }
        }

        // Both buttons are hidden whichever message was chosen; the click listeners from the last
        // bindState stay attached.
        moreHelpButton.isVisible = false
        wifiConfigButton.isVisible = false
    }

    fun setTextColor(color: Int) {
        messageText.setTextColor(color)
        moreHelpButton.setTextColor(color)
        wifiConfigButton.setTextColor(color)
    }

    interface UnreachableListener {
        fun onMoreHelp()
        fun onWifiConfig()
        fun onRetry()
    }

    companion object {
        /**
         * Used as the default defStyleAttr, so no default style attribute is applied.
         */
        private const val defaultState = 0
    }
}
