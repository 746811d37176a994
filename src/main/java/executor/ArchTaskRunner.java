/*
 * Process-wide task runner singleton that posts work to the Android main thread through a handler
 * held by its DefaultTaskRunner delegate. getInstance uses double-checked locking on the volatile
 * instance field. postToMainThread uses the same pattern on the delegate's lock to create the
 * asynchronous main-looper handler lazily. As a result, concurrent first calls build one runner
 * and one handler.
 */
package executor;

import android.os.Looper;

import tasks.TaskRunnerBase;

public final class ArchTaskRunner extends TaskRunnerBase {
    public static volatile ArchTaskRunner instance;

    public final DefaultTaskRunner lock = new DefaultTaskRunner();

    public static final MainThreadExecutor defaultTaskRunnerFactory = new MainThreadExecutor();

    public ArchTaskRunner() {
        super(0);
    }

    public static ArchTaskRunner getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ArchTaskRunner.class) {
            // Checked again under the class lock, because another thread may have created the
            // instance after the unsynchronized read.
            if (instance == null) {
                instance = new ArchTaskRunner();
            }
        }

        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskRunner delegate = this.lock;
        // the main thread handler is created lazily
        if (delegate.mainHandler == null) {
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = DefaultTaskRunner.createAsync(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(runnable);
    }
}
