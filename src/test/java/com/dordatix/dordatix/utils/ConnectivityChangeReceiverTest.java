package com.dordatix.dordatix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * WorkManager no-op worker: queued as work, WorkManager builds the worker from its class name and
 * runs it once; the work ends succeeded, so it is never retried.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ConnectivityChangeReceiverTest {

    @Test
    public void queuedWorkSucceedsOnTheFirstRun() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // On a device the app's process is named after its package, and WorkManager runs work only in that
        // process; Robolectric leaves the name unset.
        app.getApplicationInfo().processName = app.getPackageName();
        // The app's manifest leaves WorkManager's set-up to the application. A WorkManager that an earlier
        // test of this JVM set up on its own application goes first.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        WorkManager work = WorkManager.getInstance(app);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ConnectivityChangeReceiver.class).build();

        work.enqueue(request);
        WorkInfo info = work.getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 250 && !info.getState().isFinished(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            info = work.getWorkInfoById(request.getId()).get();
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(1, info.getRunAttemptCount());
    }
}
