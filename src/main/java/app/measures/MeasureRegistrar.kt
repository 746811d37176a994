package app.measures

/**
 * Something the app registers once at start-up (WeatherInstallModule.measureRegistrar): its
 * register() adds its handlers to the dispatcher it was built with, e.g. the simulated outdoor
 * temperatures effect (app.homes.mock.MockOutdoorTemperaturesRegistrar).
 */
interface MeasureRegistrar {
    fun register()
}
