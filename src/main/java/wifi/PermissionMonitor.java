package wifi;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

/**
 * Monitor an application permissions status. Once app goes from background to foreground, verify that a set of permissions
 * have not changed and trigger the callback if needed.
 */
public final class PermissionMonitor {

    public static final int STATE_UNSET = 0;

    /**
     * Two minutes, in milliseconds.
     */
    public static final long STOP_DELAY_MS = TimeUnit.MINUTES.toMillis(2);


    /**
     * Last known grant state per permission name. ForegroundWatcher replaces it as a whole when a
     * change is seen on resume.
     */
    public final HashMap<String, Boolean> permissionStates;

    public final ForegroundCallback callback;

    public final Handler handler;

    /**
     * Resumed activities: incremented on resume and decremented on pause. Zero means the app is in
     * the background.
     */
    public int foregroundCount;

    public boolean registering;

    /**
     * Creates the monitor and registers its foreground watcher.
     *
     * @param application Application instance.
     * @param callback    Callback to fire.
     * @param permissions List of permissions to evaluate.
     */
    public PermissionMonitor(@NonNull final Application application,
                             final long stopDelayMillis,
                             @NonNull final List<String> permissions,
                             @Nullable final PermissionMonitor.ForegroundCallback callback) {
        this.callback = callback;

        //Register to initial permissions state so we can react later
        final HashMap<String, Boolean> initialStates = new HashMap<>();
        for (final String permission : permissions) {
            // A permission listed twice collapses into a single key.
            initialStates.put(permission, ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED);
        }
        this.permissionStates = initialStates;

        // The no-argument Handler binds to the calling thread's looper, so the monitor must be
        // built on a looper thread.
        this.handler = new Handler();

        // Registered last, once states and handler exist, because the watcher's callbacks read
        // both.
        application.registerActivityLifecycleCallbacks(new ForegroundWatcher(this, callback, stopDelayMillis));
    }

    /**
     * Callback for foreground / background events.
     */
    public interface ForegroundCallback {

        void register();

        void cancel();

    }

}
