package com.dordatix.base.kit.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Web page custom callbacks: the broadcast that the web view sends for a page callback reaches a
 * registered receiver only when it carries the callback; a broadcast without it is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WebviewJsCallbackReceiverTest {

    private static final String ACTION = "com.dordatix.webview.customcallback";

    @Test
    public void onlyABroadcastWithItsCallbackReachesTheReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        int[] received = {0};
        context.registerReceiver(new WebviewJsCallbackReceiver() {
            @Override
            public void onCustomCallback() {
                received[0]++;
            }
        }, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);

        context.sendBroadcast(new Intent(ACTION)); // no callback extra
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received[0]);

        Intent withCallback = new Intent(ACTION)
                .putExtra("EXTRA_CALLBACK", new WebviewCustomCallback("onSaved", "{\"ok\":true}", false));
        context.sendBroadcast(withCallback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received[0]);
    }
}
