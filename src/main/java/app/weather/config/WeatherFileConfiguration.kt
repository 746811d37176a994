/*
 * File configuration rooted in the app cache directory, with an integer setting read once from the
 * runtime config at construction.
 */
package app.weather.config

import android.content.Context
import config.FileConfiguration
import app.config3.RuntimeConfigVisitor

data class WeatherFileConfiguration(
    val context: Context,
    val runtimeConfig: RuntimeConfigVisitor
) : FileConfiguration {
    override val directoryPath: String = context.cacheDir.absolutePath
    val settingValue: Int = runtimeConfig.readValue(WeatherFileSetting).value
}
