/*
 * A base receiver for webview custom callback broadcasts. It reacts only to the custom callback
 * action, logs the WebviewCustomCallback carried under EXTRA_CALLBACK, and then calls
 * onCustomCallback, which subclasses implement.
 */
package com.dordatix.base.kit.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatix.logger.Logger;

/**
 * Receives the custom callback broadcasts sent for the webview.
 */
public abstract class WebviewJsCallbackReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    public abstract void onCustomCallback();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Broadcasts with any other action are ignored. A broadcast with the right action but no
        // callback extra only logs a warning.
        if ("com.dordatix.webview.customcallback".equals(action)) {
            WebviewCustomCallback callback = intent.getParcelableExtra("EXTRA_CALLBACK");

            if (callback != null) {
                Logger.info("Custom callback received : " + callback);

                onCustomCallback();
            } else {
                Logger.warn("Missing parameter, use sendBroadcastMessage()");
            }
        }
    }
}
