/*
 * A screenless activity that a notification's PendingIntent opens to pass a foreground or content
 * event to the injected NotificationManager, after which it closes. createIntent packs the
 * NotificationEvent as an extra under a fixed action. onCreate checks that action, the extra and
 * the event type before calling handleNotificationEvent. When the user reopens it from recents,
 * the stored event is not replayed; the app's launcher activity is restarted instead, and every
 * path ends in finish().
 */
package com.dordatix.android.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dordatix.logger.Logger;

import javax.inject.Inject;

public class NotificationForegroundActionReceiver extends Hilt_NotificationForegroundActionReceiver  {

    @Inject
    @VisibleForTesting
    protected NotificationManager notificationManager;
    /**
     * onCreate checks for this key and action pair, so it turns away intents not built by
     * createIntent.
     */
    private static final String NOTIFICATION_EVENT_KEY = "com.dordatix.notification.EVENT_DATA";
    private static final String ACTION_TYPE_NOTIFICATION_FOREGROUND = "com.dordatix.notification.FOREGROUND_EVENT";

    public static PendingIntent createIntent(final @NonNull Context context, final @NonNull NotificationEvent notificationEvent) {
        final Intent foregroundIntent = new Intent(context, NotificationForegroundActionReceiver.class);
        foregroundIntent.putExtra(NOTIFICATION_EVENT_KEY, notificationEvent);
        foregroundIntent.setAction(ACTION_TYPE_NOTIFICATION_FOREGROUND);
        // These flags open the activity in a new, cleared task with no history entry and no
        // animation.
        foregroundIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Using the event's hash as request code keeps different events in separate
        // PendingIntents; FLAG_CANCEL_CURRENT replaces an earlier one with the same code, and
        // FLAG_IMMUTABLE keeps senders from changing the extras.
        return PendingIntent.getActivity(context, notificationEvent.hashCode(), foregroundIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
    }

    private boolean relaunchedFromRecents(Intent intent) {
        // The system sets this flag when the task is reopened from recents, where the original
        // intent and its event would otherwise be delivered again.
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            if (relaunchedFromRecents(intent)) {
                // Relaunched from recents: restart the host application instead of replaying the event
                final Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(Intent.makeRestartActivityTask(launcherIntent.getComponent()));
                Logger.info("handle notification foreground intent from recent, starting launcher activity");
            } else {
                final String action = intent.getAction();
                final Bundle extras = intent.getExtras();

                if (!ACTION_TYPE_NOTIFICATION_FOREGROUND.equals(action)) {
                    Logger.warn("Wrong action, someone send action without using create intent pattern");
                    finish();
                    return;
                } else if (null == extras || !extras.containsKey(NOTIFICATION_EVENT_KEY)) {
                    Logger.warn("Missing extra, someone send action without using create intent pattern");
                    finish();
                    return;
                } else {
                    final NotificationEvent notificationEvent = extras.getParcelable(NOTIFICATION_EVENT_KEY);
                    final int eventType = notificationEvent.getEventType();

                    // Dismiss and background events are not handled here; they only close the
                    // activity.
                    if (NotificationEvent.EVENT_TYPE_FOREGROUND != eventType && NotificationEvent.EVENT_TYPE_CONTENT != eventType) {
                        Logger.warn("Event type not handle in foreground: %d", eventType);
                        finish();
                        return;
                    } else {
                        final NotificationData notificationData = notificationEvent.getNotificationData();
                        Logger.info("handle notification foreground intent %s", notificationEvent.getAction());
                        notificationManager.handleNotificationEvent(notificationData, notificationEvent);
                    }
                }
            }
        }

        // Also reached after an event is handled or the launcher is restarted, so the activity
        // never stays open.
        finish();
    }
}
