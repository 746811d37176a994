/*
 * Settings row that reports the network link as an icon beside a network configuration button.
 * Each of the four setters rewrites the title and button text before setting the value, so the row
 * can switch between the Wi-Fi signal title and the Ethernet title, and the last call wins. Wi-Fi
 * input can be a raw number bucketed into WifiLevel, a WifiState or a connected flag; Ethernet
 * takes only a connected flag.
 */
package com.dordatix.homemanagement.kit.ui.management.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import level.WifiLevel
import drawable.DrawableLoader
import status.WifiState

class NetworkLevelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SettingsRowView(context, attrs, defStyleAttr) {
    // The listener is never stored; reads always give null
    var listener: Listener?
        get() = null
        set(value) {}

    init {
        setListener(object : SettingsRowView.RowListener {
            override fun onButtonClicked() {
                listener
            }
        })
    }

    /**
     * Null and Int.MIN_VALUE both show a dash as text instead of an icon.
     */
    fun setWifiViewModel(viewModel: Int?) {
        setTitle(context.getString(R.string.HMT__COM_SETTINGS_WIFI_SIGNAL))
        setButton(context.getString(R.string.HMT__COM_SETTINGS_NETWORK_CONFIG))

        if (viewModel != null && viewModel != Int.MIN_VALUE) {
            // Larger numbers mean a weaker level: 40 gives HIGH, 60 gives MEDIUM, 80 gives LOW, 86
            // and above give VERY_LOW, and any negative value gives UNKNOWN.
            val level = when {
                viewModel < 0 -> WifiLevel.UNKNOWN
                viewModel < 56 -> WifiLevel.HIGH
                viewModel < 71 -> WifiLevel.MEDIUM
                viewModel < 86 -> WifiLevel.LOW
                else -> WifiLevel.VERY_LOW
            }

            // Icons follow the declaration order of the wifi levels
            val drawable: Drawable? = when (level.ordinal) {
                // Ordinals 0 to 3 map to the 25, 50, 75 and 100 icons in rising order, and any
                // later ordinal shows offline.
                0 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_25)
                1 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_50)
                2 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_75)
                3 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_100)
                else -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_offline)
            }

            setValueIcon(drawable)
        } else {
            setValue("-")
        }
    }

    fun setWifiStateViewModel(viewModel: WifiState?) {
        setTitle(context.getString(R.string.HMT__COM_SETTINGS_WIFI_SIGNAL))
        setButton(context.getString(R.string.HMT__COM_SETTINGS_NETWORK_CONFIG))
        if (viewModel != null) {
            // Icons follow the declaration order of the wifi states
            val drawable: Drawable? = when (viewModel.ordinal) {
                // Here ordinal 0 gets the strongest icon and ordinals 1 to 3 step down to 25, the
                // reverse of the WifiLevel table; later ordinals show offline.
                0 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_100)
                1 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_75)
                2 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_50)
                3 -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_25)
                else -> DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_offline)
            }

            setValueIcon(drawable)
        } else {
            setValue("-")
        }
    }

    fun setWifiConnectedViewModel(viewModel: Boolean) {
        // True shows a check icon and false the Wi-Fi offline icon; the icon is chosen before the
        // title and button are set.
        val wifiDrawable: Drawable? = if (viewModel) {
            DrawableLoader.load(context, R.drawable.nui_ic_check)
        } else {
            DrawableLoader.load(context, R.drawable.nui_ic_wi_fi_offline)
        }

        setTitle(context.getString(R.string.HMT__COM_SETTINGS_WIFI_SIGNAL))
        setButton(context.getString(R.string.HMT__COM_SETTINGS_NETWORK_CONFIG))
        setValueIcon(wifiDrawable)
    }

    fun setEthernetViewModel(viewModel: Boolean) {
        val ethernetDrawable: Drawable? = if (viewModel) {
            DrawableLoader.load(context, R.drawable.nui_ic_ethernet_ok)
        } else {
            DrawableLoader.load(context, R.drawable.nui_ic_ethernet_off)
        }

        // Switches the title to Ethernet, so a later call to one of the Wi-Fi setters is needed to
        // switch it back.
        setTitle(context.getString(R.string.HMT__COM_SETTINGS_ETHERNET))
        setButton(context.getString(R.string.HMT__COM_SETTINGS_NETWORK_CONFIG))
        setValueIcon(ethernetDrawable)
    }

    interface Listener
}
