/*
 * Supplies a HomeDiskCache keyed by the device id from DeviceInfo and a SupportLogConfiguration
 * built from the context. The graphView and appScope arguments are not read.
 */
package app.di

import android.content.Context
import app.api.callback.DeviceInfo
import app.di2.AppScopeModule
import app.feedback2.SupportLogConfiguration
import app.apicache.HomeDiskCache
import app.inject.BindingFactory

object LocationModule : BindingFactory {
    // HomeDiskCache
    @JvmStatic
    fun createLocationClient(
        graphView: GraphView2,
        context: Context,
        deviceInfo: DeviceInfo
    ): HomeDiskCache = HomeDiskCache(context, deviceInfo.id)

    // SupportLogConfiguration
    @JvmStatic
    fun createLocationStore(appScope: AppScopeModule, context: Context): SupportLogConfiguration =
        SupportLogConfiguration(context)
}
