/*
 * Base started service that takes an ActionRequest from its start intent and hands it to
 * actionHandler. The callback is registered with the handler in onCreate and removed in onDestroy
 * before teardown. actionHandler must therefore be non-null by the time onCreate registers it.
 * Binding is not supported, since onBind returns null.
 */
package com.dordatix.base.kit.notification.action;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import notificationaction.ActionCallback;
import notificationaction.ActionHandler;
import notificationaction.BaseActionService;

public abstract class ActionService extends BaseActionService {

    public static final int defaultFlags = 0;

    public ActionHandler actionHandler;

    public final ActionCallback callback = new ActionCallback() {};

    @Override
    public void onCreate() {
        super.onCreate();
        actionHandler.addCallback(callback);
    }

    @Override
    public void onDestroy() {
        actionHandler.removeCallback(callback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The start intent must carry extras holding an ActionRequest under
        // "extra_action_request"; if either is missing, the service throws IllegalStateException.
        Bundle extras = intent.getExtras();

        if (extras == null) {
            throw new IllegalStateException("Missing required action request, use start service pattern.");
        }

        ActionRequest actionRequest = extras.getParcelable("extra_action_request");

        if (actionRequest == null) {
            throw new IllegalStateException("Missing required action request, use start service pattern.");
        }

        actionHandler.handleAction(actionRequest);

        // If the process dies before the service stops, the system restarts it and redelivers the
        // last intent, so the same request can be handled again.
        return START_REDELIVER_INTENT;
    }
}
