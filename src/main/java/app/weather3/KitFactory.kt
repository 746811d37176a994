/*
 * Static factory methods for a dependency graph: one wraps the weather install module in a
 * single-item list, the other builds a RuntimeConfigCleaner from the context.
 */
package app.weather3

import android.content.Context
import dagger.internal.Preconditions
import app.channels.ChannelsViewBridge
import app.di2.KitContainer
import app.inject.Provider
import app.runtimeconfig.RuntimeConfigCleaner
import app.weather.install.WeatherInstallModule

object KitFactory: Provider<Nothing>{
    @JvmStatic
    fun createKitList(container: KitContainer, weatherKit: WeatherInstallModule): List<Any> {
        return listOf(weatherKit).apply {
            // checkNotNullFromProvides throws only on null. listOf never returns null, so this
            // check always passes.
            Preconditions.checkNotNullFromProvides(this)
        }
    }


    @JvmStatic
    fun createWeatherKitModule(
        networkModule: ChannelsViewBridge,
        context: Context): RuntimeConfigCleaner {
        return RuntimeConfigCleaner(
                context
        )
    }

}
