/*
 * A workflow block that sends a Wi-Fi init request over the Obveza connection taken from its
 * parameters. When the response arrives, it tracks an OBVEZA_INIT_WIFI analytics event with the
 * response code, adding installer and device version details where the workflow has them. It then
 * marks the block done. The timeout handler returns false and does not call done, so the block
 * completes only on a response.
 */
package app.wifi2

import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.install3.SetupKeys
import com.dordatix.installer.data.InstallerInfo
import app.workflow.Block
import com.dordatix.obveza.FrameParser
import com.dordatix.obveza.ObvezaConnection
import com.dordatix.obveza.ObvezaRequest
import com.dordatix.obveza.frames.WifiInitRequestFrame
import com.dordatix.obveza.frames.WifiInitResponseFrame
import obveza.tags.ObvezaLogTags

class WifiInitController : Block() {

    init {
        addOutput(ObvezaLogTags.obvezaServiceTag)
    }

    override fun start() {
        val obvezaConnection =
            requireParameter(ObvezaLogTags.obvezaServiceTag) as ObvezaConnection

        obvezaConnection.sendFrame(
            WifiInitRequestFrame(object : ObvezaRequest.ResponseListener<WifiInitResponseFrame> {

                override fun onTimeout(): Boolean {
                    return false
                }

                override fun onResponse(response: WifiInitResponseFrame) {
                    response as WifiInitResponseFrame

                    val installerInfo =
                        getParameter(SetupKeys.installerInfo) as InstallerInfo?
                    val fwVersion =
                        getParameter(SetupKeys.obvezaDeviceFirmwareVersion) as Long?
                    val hwVersion =
                        getParameter(SetupKeys.obvezaDeviceHardwareVersion) as Int?
                    val resultCode = response.value

                    val event =
                        AnalyticsEvent("OBVEZA_INIT_WIFI", 1)
                    // putInt takes the value first and the key second.
                    event.putInt(resultCode, "code")

                    installerInfo?.let {
                        event.putString("module_type", it.moduleType)
                        // Stores the install type's value property, not the type object itself.
                        event.putString("install_type", it.installType.value)
                    }

                    hwVersion?.let {
                        event.putInt(it.toInt(), "hardware_version")
                    }

                    fwVersion?.let {
                        // toInt keeps only the low 32 bits of the Long firmware version.
                        event.putInt(it.toInt(), "firmware_version")
                    }

                    EventTracker.track(event)

                    // Called only after the event has been handed to EventTracker, so tracking
                    // always comes before completion.
                    done()
                }
            })
        )
    }
}
