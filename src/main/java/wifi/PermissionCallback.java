package wifi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * Lifecycle watcher registered while one of the explanation screens (or the settings screen it
 * opens) is shown. Once an activity of one of the watched classes has stopped, the next resume of
 * another activity means the user came back: the hooks fire once per return. Each subclass
 * overrides the hook it needs.
 */
public abstract class PermissionCallback implements Application.ActivityLifecycleCallbacks {

    public final List<Class> targets;
    public boolean targetStopped;

    public PermissionCallback(final Class... targets) {
        this.targets = Arrays.asList(targets);
    }

    public void onResumed() {
    }

    public void onPermissionResult() {
    }

    public void onReturnFromSettings() {
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        if (this.targets.contains(activity.getClass())) {
            this.targetStopped = true;
        }
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        if (this.targetStopped && !this.targets.contains(activity.getClass())) {
            this.targetStopped = false;
            onResumed();
            onPermissionResult();
            onReturnFromSettings();
        }
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
    }
}
