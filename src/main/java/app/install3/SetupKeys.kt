package app.install3

import named.NamedFlag
import app.store.NamedKey

/**
 * The string, not the constant name, identifies each entry, and several differ, such as
 * DEVICE_NAME using "DordatixDeviceGivenName". The boolean is true only for WIFI_PASSWORD,
 * NETWORK_STATIC_CONFIG, MODULE_ID_TO_REMOVE, USER_TIMEZONE and COUNTRY_INFO.
 */
object SetupKeys {
    @JvmField
    val INSTALLER_INFO = NamedFlag("InstallerInfo", false)
    @JvmField
    val AVAILABLE_WIFI = NamedFlag("AvailableWifis", false)
    @JvmField
    val WIFI_MANAGER_COMPAT =
        NamedFlag("WifiManagerCompat", false)
    @JvmField
    val SELECTED_WIFI = NamedFlag("SelectedWifi", false)
    @JvmField
    val SUPPORTS_5GHZ_WIFI =
        NamedFlag("DeviceSupport5GhzWifiNetwork", false)
    @JvmField
    val SSID_TO_PROBE = NamedFlag("SsidToProbe", false)
    @JvmField
    val WIFI_PASSWORD = NamedFlag("WifiPassword", true)
    @JvmField
    val NETWORK_STATIC_CONFIG = NamedFlag("NetworkStaticConfiguration", true)

    @JvmField
    val DEVICE_MAC_ADDRESS = NamedKey("DeviceMacAddress")
    @JvmField
    val NEW_DEVICE_MAC_ADDRESS = NamedKey("NewDeviceMacAddress")
    @JvmField
    val FIRMWARE_VERSION = NamedKey("Obveza_DeviceFirmwareVersion")
    @JvmField
    val HARDWARE_VERSION = NamedKey("Obveza_DeviceHardwareVersion")
    @JvmField
    val BOOTLOADER_VERSION = NamedKey("Obveza_DeviceBootloaderVersion")
    @JvmField
    val DEVICE_FIRMWARE_STRING = NamedKey("DordatixDeviceFirmware")
    @JvmField
    val DEVICE_SECRET = NamedKey("ObvezaDeviceSecret")
    @JvmField
    val DEVICE_LOGIN_PROTOCOL_VERSION =
        NamedFlag("DeviceLoginProtocolVersion", false)
    @JvmField
    val DEVICE_NAME = NamedKey("DordatixDeviceGivenName")
    @JvmField
    val MODULE_ASSOCIATION_RESULT = NamedKey("LocationResult")
    @JvmField
    val USER_TIMEZONE = NamedKey("IE_TIME_ZONE", true)
    @JvmField
    val CREATED_MODULE_LIST = NamedKey("ModuleList")
    @JvmField
    val MODULE_ID_TO_REMOVE = NamedFlag("ModuleIdToRemove", true)
    @JvmField
    val COUNTRY_INFO = NamedKey("IE_COUNTRY_INFO", true)
    @JvmField
    val DEBUG_TELEPHONE_VERSION_SDK_INT = NamedKey("DEBUG_TELEPHONE_VERSION_SDK_INT")
}
