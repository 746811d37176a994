/*
 * Settings row that becomes either an Ethernet row or a Wi-Fi row, depending on which setter is
 * called. Each setter replaces the title and the value icon. The Wi-Fi setter adds a
 * network-configuration button whose clicks are forwarded to NetworkListener. The Ethernet setter
 * hides the action button.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R

class NetworkLevelView : SettingsRowView {

    private var networkListener: NetworkListener? = null

    /**
     * Passes straight through to networkListener, which is read when the button is clicked.
     */
    var listener: NetworkListener?
        get() = networkListener
        set(value) {
            networkListener = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The row listener is installed once in the constructor. Only button clicks reach
        // NetworkListener, and because the listener is looked up at click time, one assigned later
        // still receives them.
        setListener(object : SettingsRowView.RowListener {
            fun onRowClicked() {
                // no op
            }
            override fun onButtonClicked() {
                listener?.onNetworkConfigClick()
            }
        })
    }

    /**
     * Shows only one of two icons, connected or not connected, with no signal level.
     */
    fun setEthernetViewModel(isConnected: Boolean) {
        setTitle(context.getString(R.string.KIT__COM_SETTINGS_ETHERNET))
        actionButton.visibility = View.GONE

        val drawableRes = when {
            isConnected -> R.drawable.nui_ic_ethernet_ok
            else -> R.drawable.nui_ic_ethernet_off
        }
        setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes))
    }

    /**
     * Lower wifiLevel values pick stronger icons. Bands are tested from the smallest up, so 60
     * fails <0 and <56, passes <71 and gets bucket 3, the 75% icon. Negative values get the
     * offline icon. Null or Int.MIN_VALUE shows a dash as text instead of an icon.
     */
    fun setWifiViewModel(wifiLevel: Int?) {
        setTitle(context.getString(R.string.KIT__COM_SETTINGS_WIFI_SIGNAL))
        setButton(context.getString(R.string.KIT__COM_SETTINGS_NETWORK_CONFIG))

        if (wifiLevel != null && wifiLevel != Int.MIN_VALUE) {
            val bucket = when {
                wifiLevel < 0 -> 5                         // no signal
                wifiLevel < 56 -> 4                        // 100%
                wifiLevel < 71 -> 3                        // 75%
                wifiLevel < 86 -> 2                        // 50%
                else -> 1                                  // 25%
            }

            // Bucket 4 falls to the else branch and gets the full-signal icon.
            val drawableRes = when (bucket) {
                3 -> R.drawable.nui_ic_wi_fi_75
                2 -> R.drawable.nui_ic_wi_fi_50
                1 -> R.drawable.nui_ic_wi_fi_25
                5 -> R.drawable.nui_ic_wi_fi_offline
                else -> R.drawable.nui_ic_wi_fi_100
            }
            setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes))
        } else {
            setValue(DEFAULT_VALUE)
        }
    }

    interface NetworkListener {
        fun onNetworkConfigClick()
    }

    companion object {
        private const val DEFAULT_VALUE = "-"
    }
}
