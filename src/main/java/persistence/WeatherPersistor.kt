package persistence

import app.provider.ComponentProvider

/**
 * The dashboard's stored weather state: whether the weather map was opened without an account.
 * The dashboard writes the flag through [storageManager] (default preferences) when it follows the
 * weather map route, and reads it back on every refresh.
 */
class WeatherPersistor(val storageManager: ComponentProvider) {

    /** True only when the stored flag reads "true" (any case); a missing flag is false. */
    fun isWeatherMapWithoutAccountMode(): Boolean {
        return storageManager.thirdComponent.getString2(WEATHERMAP_WITHOUT_ACCOUNT_MODE, "defaultStorageConfiguration")
            ?.toBoolean() ?: false
    }

    companion object {
        const val WEATHERMAP_WITHOUT_ACCOUNT_MODE = "WEATHERMAP_WITHOUT_ACCOUNT_MODE"
    }
}
