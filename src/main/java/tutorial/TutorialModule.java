package tutorial;

/**
 * Module instance that Hilt_WeatherApplication creates and passes to AppComponent. It holds no state.
 */
public final class TutorialModule {
}
