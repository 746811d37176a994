/*
 * Steps the dispatcher's delayed answers by advancing the virtual clock of Robolectric's main
 * looper instead of waiting in real time. The test first checks the exact one-second edge of an
 * answer from onErrorHandler. It then queues an answer with onSuccessHandler, calls start(), and
 * runs the clock past the delay to show that no answer arrives.
 */
package app.di4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import api.error.ApiError;
import app.ui4.ErrorCallback;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Demo mode: the simulated token provider answers a token request with success one second
 * later, and start() drops the answers still pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class DelayedCallbackDispatcherTest {

    @Test
    public void answersAfterOneSecondAndStartDropsPendingAnswers() {
        DelayedCallbackDispatcher dispatcher = new DelayedCallbackDispatcher();
        // The handler is set on the field so that its delayed posts wait on the main looper, whose
        // clock the ShadowLooper idle calls below move forward.
        dispatcher.handler = new Handler(Looper.getMainLooper());
        // A one-element array lets the anonymous callback raise a count that the test reads back.
        int[] answers = {0};
        ErrorCallback callback = new ErrorCallback() {
            @Override public void onFailure2() { answers[0]++; }
            // A retry call means the simulated token request failed, so the test fails at once.
            @Override public boolean onRetry(ApiError error, boolean includeErr) { fail("simulated token failed"); return false; }
        };

        dispatcher.onErrorHandler(callback);
        // After 999 ms the answer is still queued; the next 1 ms reaches the 1000 ms mark and
        // delivers it, which pins the delay to exactly one second.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(0, answers[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, answers[0]);

        dispatcher.onSuccessHandler(callback);
        // start() is called while the success answer is still queued; two idle seconds later the
        // count is still 1, so that answer never reached the callback.
        dispatcher.start();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, answers[0]);
    }
}
