/*
 * Holds seven NamedFlag keys exposed to Java as static fields through JvmField; five pass false as
 * a second argument, and the first two use the default.
 */
package app.keys

import named.NamedFlag

object FeatureKeys {

    @JvmField
    val deviceModuleType = NamedFlag<Any>("DeviceModuleType")

    @JvmField
    val missingAndroidPermission = NamedFlag<Any>("MissingAndroidPermission")

    @JvmField
    val locationTracker = NamedFlag<Any>("LocationTracker", false)

    @JvmField
    val applicationContext = NamedFlag<Any>("ApplicationContext", false)

    @JvmField
    val activity = NamedFlag<Any>("Activity", false)

    @JvmField
    val runtimeConfig = NamedFlag<Any>("RuntimeConfig", false)

    @JvmField
    val onActivityListeners = NamedFlag<Any>("OnActivityListeners", false)
}
