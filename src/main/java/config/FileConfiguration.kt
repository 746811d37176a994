package config

/**
 * Where the app keeps the log files that support asks for (WeatherFileConfiguration gives the
 * directory and the log setting). The log e-mail zips the files of [directoryPath].
 */
interface FileConfiguration {
    val directoryPath: String
}
