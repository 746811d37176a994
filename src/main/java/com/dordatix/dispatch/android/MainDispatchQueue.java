/*
 * Posts tasks to a Handler on the Android main looper, so they run on the main thread in the order
 * posted. The static postDelayed uses the same handler.
 */
package com.dordatix.dispatch.android;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.dispatch.AsyncDispatchQueue;

public final class MainDispatchQueue implements AsyncDispatchQueue {

    private final static Handler handler = new Handler(Looper.getMainLooper());
    private final static Thread mainThread = Looper.getMainLooper().getThread();

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
