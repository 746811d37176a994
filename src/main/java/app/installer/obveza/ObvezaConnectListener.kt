/*
 * Receives the outcome of an ObvezaConnection attempt. Connect, error and timeout each first
 * remove the connection's timeout runnable from its handler, so that runnable cannot also run
 * after an outcome is known. A successful connect calls finish on the connection. An error sends
 * an OBVEZA_CONNECT analytics event and ends with ConnectResult.ERROR. A timeout ends with
 * ConnectResult.TIMEOUT. A disconnect is only logged.
 */
package app.installer.obveza

import analytics.AnalyticsEvent
import com.dordatix.logger.Logger
import com.dordatix.obveza.ObvezaConnector
import moduleinfo.ModuleInfo
import app.install3.SetupKeys
import app.analytics.EventTracker

class ObvezaConnectListener(@JvmField val connection: ObvezaConnection): ObvezaConnector.ConnectionListener {

    override fun onConnect() {
        Logger.debug("onConnect")
        connection.handler.removeCallbacks(connection.timeoutRunnable)
        connection.finish()
    }

    override fun onDisconnect() {
        Logger.debug("onDisconnect")
    }

    override fun onError(errorCode: Int) {
        Logger.warn("ObvezaConnect failed with errorCode %d", errorCode)
        connection.handler.removeCallbacks(connection.timeoutRunnable)

        // The installer info and the hardware and firmware versions are optional parameters. Each
        // is added to the event only when it is present, so the event always has at least the
        // code.
        val moduleInfo = connection.getOptional(SetupKeys.installerInfo) as ModuleInfo?
        val firmwareVersion = connection.getOptional(SetupKeys.obvezaDeviceFirmwareVersion) as Long?
        val hardwareVersion = connection.getOptional(SetupKeys.obvezaDeviceHardwareVersion) as Int?

        val analytics = AnalyticsEvent("OBVEZA_CONNECT", 1)
        // putInt takes the value first and the key second, which is the reverse of putString.
        analytics.putInt(errorCode, "code")
        if (moduleInfo != null) {
            analytics.putString("module_type", moduleInfo.moduleType)
            analytics.putString("install_type", moduleInfo.installType.value)
        }
        if (hardwareVersion != null) {
            analytics.putInt(hardwareVersion.toInt(), "hardware_version")
        }
        if (firmwareVersion != null) {
            // The firmware version is held as a Long, and toInt keeps only its low 32 bits.
            analytics.putInt(firmwareVersion.toInt(), "firmware_version")
        }
        EventTracker.track(analytics)
        // The analytics event is tracked before the connection is finished with ERROR.
        ObvezaConnection.finishConnect(connection, ObvezaConnection.ConnectResult.ERROR)
    }

    override fun onTimeout() {
        Logger.debug("onTimeout")
        connection.handler.removeCallbacks(connection.timeoutRunnable)
        ObvezaConnection.finishConnect(connection, ObvezaConnection.ConnectResult.TIMEOUT)
    }
}
