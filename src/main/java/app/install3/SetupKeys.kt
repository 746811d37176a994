/*
 * Declares the shared setup keys as @JvmField properties of an object, so Java callers read them
 * as static fields rather than through getters. Ten are NamedFlag entries that always pass the
 * boolean; the rest are NamedKey entries that pass it only for the two IE_ keys.
 */
package app.install3

import named.NamedFlag
import app.store.NamedKey

/**
 * The string, not the constant name, identifies each entry, and several differ, such as
 * deviceGivenName using "DordatixDeviceGivenName". The boolean is true only for wifiPassword,
 * networkStaticConfiguration, moduleIdToRemove, ieTimeZone and ieCountryInfo.
 */
object SetupKeys {
    @JvmField
    val installerInfo = NamedFlag<Any>("InstallerInfo", false)
    /**
     * The string "AvailableWifis" differs from the constant's name, so code that matches entries
     * by string needs this spelling.
     */
    @JvmField
    val AVAILABLE_WIFI = NamedFlag<Any>("AvailableWifis", false)
    @JvmField
    val wifiManagerCompat =
        NamedFlag<Any>("WifiManagerCompat", false)
    @JvmField
    val selectedWifi = NamedFlag<Any>("SelectedWifi", false)
    @JvmField
    val deviceSupport5GhzWifiNetwork =
        NamedFlag<Any>("DeviceSupport5GhzWifiNetwork", false)
    @JvmField
    val ssidToProbe = NamedFlag<Any>("SsidToProbe", false)
    @JvmField
    val wifiPassword = NamedFlag<Any>("WifiPassword", true)
    @JvmField
    val networkStaticConfiguration = NamedFlag<Any>("NetworkStaticConfiguration", true)

    @JvmField
    val deviceMacAddress = NamedKey<Any>("DeviceMacAddress")
    @JvmField
    val newDeviceMacAddress = NamedKey<Any>("NewDeviceMacAddress")
    /**
     * The only entry typed Long; every other entry uses Any.
     */
    @JvmField
    val obvezaDeviceFirmwareVersion = NamedKey<Long>("Obveza_DeviceFirmwareVersion")
    @JvmField
    val obvezaDeviceHardwareVersion = NamedKey<Any>("Obveza_DeviceHardwareVersion")
    /**
     * Named BOOTLOADER_VERSION, yet its string carries the "Obveza_" prefix shared with the
     * firmware and hardware version keys.
     */
    @JvmField
    val BOOTLOADER_VERSION = NamedKey<Any>("Obveza_DeviceBootloaderVersion")
    @JvmField
    val deviceFirmware = NamedKey<Any>("DordatixDeviceFirmware")
    /**
     * Unlike the other Obveza entries, this string has no underscore after the prefix.
     */
    @JvmField
    val obvezaDeviceSecret = NamedKey<Any>("ObvezaDeviceSecret")
    @JvmField
    val deviceLoginProtocolVersion =
        NamedFlag<Any>("DeviceLoginProtocolVersion", false)
    @JvmField
    val deviceGivenName = NamedKey<Any>("DordatixDeviceGivenName")
    @JvmField
    val locationResult = NamedKey<Any>("LocationResult")
    @JvmField
    val ieTimeZone = NamedKey<Any>("IE_TIME_ZONE", true)
    @JvmField
    val moduleList = NamedKey<Any>("ModuleList")
    @JvmField
    val moduleIdToRemove = NamedFlag<Any>("ModuleIdToRemove", true)
    @JvmField
    val ieCountryInfo = NamedKey<Any>("IE_COUNTRY_INFO", true)
    /**
     * Its constant name and string are identical.
     */
    @JvmField
    val DEBUG_TELEPHONE_VERSION_SDK_INT = NamedKey<Any>("DEBUG_TELEPHONE_VERSION_SDK_INT")
    // The home the software install flow installs into (null until one is chosen or created).
    @JvmField
    val currentHomeIdKey = NamedKey<Any>("CurrentHomeId")
}
