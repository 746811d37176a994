package app.ui

import app.config3.ArrayOption
import config.Environment

/**
 * The server environment chosen in the runtime settings; app.ui.UrlProvider picks the base, account
 * and settings URLs of the chosen one. Production unless the settings say otherwise.
 */
enum class AppEnvironment : Environment {
    PROD,
    BETA,
    INTE;

    override fun getDescription(): String = name

    companion object {
        internal val KEY = ArrayOption("com.dordatix.weather.environment", "Environment", "Server environment",
            values(), PROD)
    }
}
