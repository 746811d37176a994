package widget

import forecast5.ForecastItem

/**
 * Tells the forecast dispatcher whether the station screen is showing (isLoading true) or gone,
 * so forecast polling starts and stops with it.
 */
class LoadingEvent(val isLoading: Boolean) : ForecastItem()
