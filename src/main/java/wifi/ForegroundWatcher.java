/*
 * Counts resumed activities, using the counter, handler, registration flag and permission map held
 * by PermissionMonitor. On each resume it cancels any pending stop. If a recorded permission grant
 * differs from the live one, it refreshes the whole map and restarts the callback by calling
 * cancel and then register; otherwise it starts registration once. On pause, when the count
 * reaches zero while registration is active, it posts a StopRegistrationTask after delayMillis, so
 * a quick switch between activities does not stop registration.
 */
package wifi;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

/**
 * Watch the foreground application / activity status and fire an update
 * if any of requested permissions have changed.
 */
public final class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {

    public final PermissionMonitor monitor;
    public final PermissionMonitor.ForegroundCallback callback;
    public final long delayMillis;

    public ForegroundWatcher(@NonNull final PermissionMonitor monitor,
                             @Nullable final PermissionMonitor.ForegroundCallback callback,
                             long delayMillis) {
        this.monitor = monitor;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onActivityResumed(@NonNull final Activity activity) {
        Logger.verbose("Canceling stopping registration");
        // A null token removes every pending callback and message on the monitor's handler,
        // including a stop posted by an earlier pause, which keeps registration alive when a new
        // activity resumes within the delay.
        this.monitor.handler.removeCallbacksAndMessages(null);

        // Pre-increment, so the log shows the new count; onActivityPaused decrements the same
        // field.
        Logger.verbose("Foreground activity count %s", ++this.monitor.foregroundCount);

        // Compare every recorded permission state with the current one.
        for (final Map.Entry<String, Boolean> entry : this.monitor.permissionStates.entrySet()) {
            // Unboxed comparison of the stored grant with the live one: for example, stored true
            // and now denied gives true != false, which triggers the refresh.
            if (entry.getValue() != (ContextCompat.checkSelfPermission(activity, entry.getKey()) == PackageManager.PERMISSION_GRANTED)) {

                // Something has changed, lets force an unregister / register
                Logger.verbose("Permissions have changed, let's force an unregister / register");

                // Every permission is re-read, not only the one that differed, so after one
                // mismatch the whole map matches the current grants.
                final HashMap<String, Boolean> states = new HashMap<>();
                for (final Map.Entry<String, Boolean> perm : this.monitor.permissionStates.entrySet()) {
                    states.put(perm.getKey(), ContextCompat.checkSelfPermission(activity, perm.getKey()) == PackageManager.PERMISSION_GRANTED);
                }
                this.monitor.permissionStates.clear();
                this.monitor.permissionStates.putAll(states);

                if (this.callback != null) {

                    // The flag is set before re-registering, so a later resume with no mismatch
                    // does not call register again.
                    this.monitor.registering = true;

                    // Unregister and register again
                    final PermissionMonitor.ForegroundCallback registration =
                            this.callback;
                    // Cancel runs before register, in that order, which restarts the callback's
                    // registration.
                    registration.cancel();

                    registration.register();

                }

                // Stops at the first mismatch, because the map has already been refreshed, and
                // skips the plain registration start below.
                return;
            }

        }

        // The registration start runs only while the flag is false. The flag is set even when
        // there is no callback, so later resumes skip this block.
        if (!this.monitor.registering) {
            Logger.verbose("Start registration");
            this.monitor.registering = true;

            if (this.callback != null) {
                this.callback.register();
            }
        }

    }

    @Override
    public final void onActivityPaused(@NonNull final Activity activity) {
        Logger.verbose("Foreground activity count %s", --this.monitor.foregroundCount);

        // Only the pause that takes the count to zero schedules a stop. For example, when one
        // activity replaces another, the pause comes first (count 1 to 0, stop posted), then the
        // resume (count 0 to 1, stop removed).
        if (this.monitor.foregroundCount == 0 && this.monitor.registering) {
            // toSeconds truncates, so a 1500 ms delay is logged as 1 second.
            Logger.verbose("Stopping registration in %s seconds", TimeUnit.MILLISECONDS.toSeconds(this.delayMillis));

            // All pending handler work is cleared first, so only this one stop task is queued.
            this.monitor.handler.removeCallbacksAndMessages(null);
            this.monitor.handler.postDelayed(new tasks.StopRegistrationTask(monitor, 1), this.delayMillis);
        }
    }

    @Override
    public final void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(@NonNull final Activity activity) {

    }

    @Override
    public final void onActivityStopped(@NonNull final Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(@NonNull final Activity activity) {

    }

}
