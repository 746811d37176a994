package app.weather.config

import android.util.Log
import app.config3.Option
import app.config3.OptionValue

/**
 * The runtime option of the support log files that WeatherFileConfiguration reads (its settingValue):
 * the lowest log priority (android.util.Log) written to the files in the cache directory. Nothing is
 * stored by default, so the files keep INFO and above.
 */
internal object WeatherFileSetting : Option<LogFileLevel>(
    "com.dordatix.weather.log_file_level", "Logs", "Log file level", LogFileLevel.INFO, true
)

/** The choices of WeatherFileSetting; value is the android.util.Log priority. */
enum class LogFileLevel(val value: Int) : OptionValue {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    override fun getDescription(): String = name
}
