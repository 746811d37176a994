/*
 * Runs notification actions off the main thread in a started, unbound service. onStartCommand
 * wraps each incoming intent in a message for a single HandlerThread, whose ActionHandler unpacks
 * it, checks the action and event extra that createIntent sets, and forwards event types 0 and 2
 * to the injected notificationManager in arrival order. Every start command also restarts an idle
 * timer on the main thread that stops the service, and onDestroy clears both handlers and quits
 * the worker thread.
 */
package com.dordatix.android.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.dordatix.logger.Logger;

public class NotificationBackgroundActionReceiver extends Hilt_NotificationBackgroundActionReceiver {
    private static final String ACTION_TYPE_NOTIFICATION_BACKGROUND = "com.dordatix.notification.BACKGROUND_EVENT";
    private static final String EXTRA_INTENT = "com.dordatix.notification.EXTRA_INTENT";
    private static final String NOTIFICATION_EVENT_KEY = "com.dordatix.notification.EVENT_DATA";
    private static final String TAG = "NotificationBackgroundActionReceiver";
    /**
     * Idle timeout in milliseconds: 5 * 60 * 1000 = 300000, so a command at minute 0 followed by
     * one at minute 2 moves the stop to minute 7.
     */
    private static final int IDLE_DURATION = 5 * 60 * 1000;
    private Runnable stopRunnable;

    private HandlerThread handlerThread;
    private ActionHandler actionHandler;
    private Handler mainThreadHandler;

    protected NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();

            // Intents not built by createIntent are dropped, so this action plus
            // NOTIFICATION_EVENT_KEY is the only accepted shape.
            if (!ACTION_TYPE_NOTIFICATION_BACKGROUND.equals(action)) {
                Logger.log("Wrong action, someone send action without using create intent pattern");
                return;
            }

            if (extras ==null || !extras.containsKey(NOTIFICATION_EVENT_KEY)) {
                Logger.log("Missing extra, someone send action without using create intent pattern");
                return;
            }

            NotificationEvent event = extras.getParcelable(NOTIFICATION_EVENT_KEY);
            NotificationData data = event.getNotificationData();
            int action_type = event.getEventType();

            // Only event types 0 and 2 are handled in background
            if ((0 == action_type) ||
                (2 == action_type)) {
                notificationManager.handleNotificationEvent(data, event);
            } else {
                Logger.log("Event type not handle in background: %d", action_type);
            }
        }
    }

    public static PendingIntent createIntent(Context context, NotificationEvent event) {
        Intent intent = new Intent(context, NotificationBackgroundActionReceiver.class);
        intent.putExtra(NOTIFICATION_EVENT_KEY, event);
        intent.setAction(ACTION_TYPE_NOTIFICATION_BACKGROUND);
        // The request code is the event's hash code, so events with different hashes get separate
        // pending intents; FLAG_CANCEL_CURRENT cancels an existing matching one first so the new
        // extras take effect, and FLAG_IMMUTABLE keeps senders from changing the intent.
        return PendingIntent.getService(context, event.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Start up the thread running the service and setup the ActionHandler
        handlerThread = new HandlerThread(NotificationBackgroundActionReceiver.TAG);
        handlerThread.start();
        actionHandler = new ActionHandler(handlerThread.getLooper());
        // Bound to the looper of the thread running onCreate, the main thread for a service, so
        // stopSelf is posted there rather than on the worker.
        mainThreadHandler = new Handler();
        stopRunnable = this::stopSelf;
    }

    @Override
    public void onDestroy() {
        // The pending stop and any queued intents not yet handled are discarded before the worker
        // looper quits.
        mainThreadHandler.removeCallbacksAndMessages(null);
        actionHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Send the start intent to the ActionHandler
            Message msg = actionHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_INTENT, intent);
            msg.setData(bundle);
            actionHandler.sendMessage(msg);
        }
        // Removing before posting keeps a single pending stop, so the idle window counts from the
        // latest command; a null intent still resets it.
        mainThreadHandler.removeCallbacks(stopRunnable);
        mainThreadHandler.postDelayed(stopRunnable, IDLE_DURATION);

        // If the process is killed, the service is not recreated just to receive a null intent.
        return START_NOT_STICKY;
    }

    public class ActionHandler extends Handler {
        public ActionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Handle incoming intent messages
            Bundle bundle = msg.getData();
            if (bundle.containsKey(EXTRA_INTENT)) {
                handleIntent(bundle.getParcelable(EXTRA_INTENT));
            }
        }
    }
}
