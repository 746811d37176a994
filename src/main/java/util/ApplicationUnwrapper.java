package util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the Application behind a context, unwrapping ContextWrappers (a test or a library may
 * wrap the application context).
 */
public final class ApplicationUnwrapper {

    private ApplicationUnwrapper() {
    }

    /**
     * The Application itself, or the first Application among the wrapped base contexts.
     * Throws IllegalStateException when none is found.
     */
    public static Application unwrap(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Application) {
                return (Application) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalStateException("No Application behind " + context);
    }
}
