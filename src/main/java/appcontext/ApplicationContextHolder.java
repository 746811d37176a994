package appcontext;

import android.content.Context;

/**
 * Holds the application context for the app-wide component. Hilt_WeatherApplication wraps the
 * application itself, and the component and its injectors read the context from a.
 */
public final class ApplicationContextHolder {
    public final Context a;

    public ApplicationContextHolder(Context context) {
        this.a = context;
    }
}
