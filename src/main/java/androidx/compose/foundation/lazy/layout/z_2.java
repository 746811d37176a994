package androidx.compose.foundation.lazy.layout;

/**
 * Module instance that Hilt_WeatherApplication passes first to AppComponent. It holds no state.
 */
public final class z_2 {
}
