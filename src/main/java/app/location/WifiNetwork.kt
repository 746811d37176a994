/*
 * Serializable Wi-Fi network whose equality and hash use only the SSID, so two entries with the
 * same SSID but a different channel, security or signal count as one, and a HashSet keeps just the
 * first.
 */
package app.location

import com.dordatix.logger.Logger
import java.io.Serializable

/** The product's Wi-Fi security codes (OPEN 0, WEP 1, WPA 2, WPA2 3): the installer's WifiSecurity.Security. */
typealias NetworkSecurityType = com.dordatix.installer.data.WifiSecurity.Security

class WifiNetwork @JvmOverloads constructor(
    @JvmField val ssid: String,
    @JvmField val channel: Int,
    @JvmField val security: NetworkSecurityType,
    @JvmField val signal: Int = 0
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || WifiNetwork::class.java != other.javaClass) {
            return false
        }

        val network = other as WifiNetwork?

        return ssid == network!!.ssid
    }

    override fun hashCode(): Int {
        return ssid.hashCode()
    }

    companion object {
        @JvmStatic
        fun securityFromCode(code: Int): NetworkSecurityType {
            return when (code) {
                0 -> NetworkSecurityType.OPEN
                1 -> NetworkSecurityType.WEP
                2 -> NetworkSecurityType.WPA
                3 -> NetworkSecurityType.WPA2
                else -> {
                    Logger.log("error, value is not available")
                    NetworkSecurityType.WPA2
                }
            }
        }
    }
}
