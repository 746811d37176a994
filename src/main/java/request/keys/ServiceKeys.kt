/*
 * Holds the named keys under which request services and related values are stored and looked up:
 * the global dispatcher, two client APIs, the device API token, the firmware URL, the current home
 * id, the telemetry flag and the product image.
 */
package request.keys

import app.store.NamedKey
import named.NamedFlag as StoredKey

object ServiceKeys {
    /**
     * The first three keys pass false as their second argument, while the keys that follow them
     * use NamedKey's default for it.
     */
    @JvmField
    val globalDispatcherKey = NamedKey<Any>("Request_GlobalDispatcher", false)
    @JvmField
    val deviceClientApiKey = NamedKey<Any>("Request_DeviceClientApi", false)
    @JvmField
    val mgtClientApiKey = NamedKey<Any>("Request_MgtClientApi", false)
    @JvmField
    val deviceApiTokenKey = NamedKey<Any>("Request_DeviceApiToken")
    @JvmField
    val deviceFirmwareUrlKey = NamedKey<Any>("DordatixDeviceFirmwareURL")
    /**
     * This is the only key created as a NamedFlag, imported here as StoredKey, rather than as a
     * NamedKey.
     */
    @JvmField
    val currentHomeIdKey = StoredKey<Any>("DeviceCurrentHomeId")
    @JvmField
    val participateInTelemetryKey = NamedKey<Any>("CoreParameters_ParticipateInTelemetry")
    @JvmField
    val productImageKey = NamedKey<Any>("PRODUCT_IMAGE")

}
