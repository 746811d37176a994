package com.dordatix.dispatch.android;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.dispatch.AsyncDispatchQueue;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

/**
 * The shared queues of the Android code: the main thread (under its several names) and a
 * background queue.
 */
public final class Dispatch {

    public static final MainQueue main = new MainQueue();
    public static final MainQueue mainQueue = main;
    public static final MainQueue mainThread = main;
    public static final MainQueue MAIN = main;
    public static final MainQueue MAIN_QUEUE = main;
    public static final MainQueue DEFAULT = main;
    public static final MainQueue defaultQueue = main;
    public static final MainQueue instance = main;

    public static final BackgroundQueue background = new BackgroundQueue();
    public static final BackgroundQueue backgroundQueue = background;

    private Dispatch() {}

    public static DispatchQueue createQueue(String name, DispatchQueueType type) {
        return new DispatchQueue(name, type);
    }

    /** Runs tasks on the Android main thread; posting always defers, even from the main thread. */
    public static final class MainQueue implements AsyncDispatchQueue {
        private Handler handler;

        private MainQueue() {}

        private synchronized Handler handler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }

        @Override
        public void execute(Runnable runnable) {
            handler().post(runnable);
        }

        public void post(Runnable runnable) {
            handler().post(runnable);
        }

        public void dispatch(Runnable runnable) {
            handler().post(runnable);
        }

        public void postDelayed(Runnable runnable, long delayMillis) {
            handler().postDelayed(runnable, delayMillis);
        }
    }

    /** A serial background queue. */
    public static final class BackgroundQueue implements AsyncDispatchQueue {
        private final DispatchQueue queue = new DispatchQueue("BackgroundQueue", DispatchQueueType.Serial);

        private BackgroundQueue() {}

        @Override
        public void execute(Runnable runnable) {
            queue.execute(runnable);
        }

        public void async(Runnable runnable) {
            queue.execute(runnable);
        }

        /** Runs the task on the queue and waits for its end. */
        public void sync(Runnable runnable) {
            queue.runSync(runnable);
        }
    }
}
