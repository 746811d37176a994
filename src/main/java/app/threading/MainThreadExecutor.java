/*
 * TaskExecutor that posts every task to one shared main-looper handler, so tasks run later on the
 * Android main thread even when submitted from it.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskExecutor;

public final class MainThreadExecutor implements TaskExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

    static {
        Looper.getMainLooper().getThread();
    }
}
