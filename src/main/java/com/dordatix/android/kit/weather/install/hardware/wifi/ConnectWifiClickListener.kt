package com.dordatix.android.kit.weather.install.hardware.wifi

import android.view.View
import app.install3.SetupKeys
import app.location.NetworkSecurityType
import app.location.WifiNetwork
import app.wifi.setup.WifiSetupPresenter
import wifi.WifiConfigUtils

/**
 * The connect button of the "use this Wi-Fi" step (AskValidWifiView): the connected network is
 * stored as the selected Wi-Fi and the setup goes on, or the error is shown when no network is
 * connected. (Kind 0 of the merged click class app.listener.ClickListener, moved here so that the
 * shared click class does not depend on the Wi-Fi setup.)
 */
class ConnectWifiClickListener(private val target: AskValidWifiView) : View.OnClickListener {

    override fun onClick(view: View) {
        val askView = target as AskValidWifiView
        val listener = askView.listener
        if (listener != null) {
            // Throws ClassCastException unless the listener is an AskValidWifiListener
            // whose controller callback is a WifiSetupPresenter.ScanResultCallback.
            val callback = (listener as AskValidWifiListener).controller.callback as WifiSetupPresenter.ScanResultCallback
            val presenter = callback.outer
            val wifiInfo = presenter.connectedWifi
            // With no connected network, only the error is shown: nothing is stored and
            // setup does not advance.
            if (wifiInfo == null) {
                presenter.view.showError()
            } else {
                // Security is always WPA2 here, whatever the connected network reports.
                val wifiNetwork = WifiNetwork(
                    WifiConfigUtils.unquote(wifiInfo.ssid),
                    presenter.connectedWifi.frequency,
                    NetworkSecurityType.WPA2,
                    0, 24
                )
                // The network is stored before proceed() so the next step can read it
                // under SetupKeys.selectedWifi.
                presenter.putValue(SetupKeys.selectedWifi, wifiNetwork)
                presenter.proceed()
            }
        }
        return
    }
}
