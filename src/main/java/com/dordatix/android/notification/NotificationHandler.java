package com.dordatix.android.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dordatix.logger.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Per-application policy for building notifications and reacting to their events. It also tracks
 * enhancers by notification id.
 */
public abstract class NotificationHandler {

    /**
     * Keyed by notification id, with one enhancer per id. A later registration for the same id
     * replaces the earlier one without cancelling it.
     */
    private final SparseArray<NotificationEnhancer> mappedEnhancers;

    public NotificationHandler() {
        this(new SparseArray<>());
    }

    /**
     * The given array is stored as is, so the caller and this handler share it.
     */
    public NotificationHandler(final @NonNull SparseArray<NotificationEnhancer> mappedEnhancers) {
        this.mappedEnhancers = mappedEnhancers;
    }

    /**
     * Return the notification channel id for the corresponding notification data
     *
     * Override this when you need to manage notification channels for your notifications
     */
    public abstract @NonNull String createNotificationChannelId(final @NonNull NotificationData notificationData);

    /**
     * Return the notification channels to apply to NotificationManager
     *
     * Override this when you need to manage notification channels for your notifications
     */
    public abstract @NonNull List<NotificationChannel> createNotificationChannels(final @NonNull Context context);

    /**
     * Create the groupinginformation to apply to NotificationCompat.Builder
     *
     * Override this when you need to manage notifications group for your notifications
     * @return if null don't group the notification
     */
    @Nullable public String createNotificationGroupId(final @NonNull NotificationData notificationData) {
        return null;
    }

    /**
     * Define group summary related notification view
     *
     * Override this when you need to manage the view of your notification group summary
     * @param notificationGroupData group summary data
     * @param builder already prepared group summary notification builder
     * @return use the same builder modified
     */
    public NotificationCompat.Builder createNotificationGroupSummaryView(
            final @NonNull NotificationGroupData notificationGroupData,
            final @NonNull NotificationCompat.Builder builder
    ) {
        return builder;
    }

    /**
     * Return the events actionable with the notification,
     * you don't need to add a dismiss event.
     *
     * Override this when you need to manage the actions of your notifications
     */
    public abstract @NonNull List<NotificationEvent> createNotificationEvents(final @NonNull NotificationData notificationData);
    /**
     * Return the custom actions for group's notification.
     *
     * Override this when you need to handle your group notification actions
     */
    public @NonNull List<NotificationEvent> createNotificationGroupEvents(
            final @NonNull NotificationData notificationData,
            final @NonNull NotificationGroupData notificationGroupData
    ) {
        return Collections.emptyList();
    }

    /**
     * Define all the related view of the notification
     *
     * Override this when you need to manage the view of your notification
     * @return use the same builder modified
     */
    public abstract NotificationCompat.Builder createNotificationView(
            final @NonNull NotificationData notificationData,
            final @NonNull NotificationCompat.Builder builder
    );

    /**
     * Return the flags for specific notification
     *
     * You won't override this when you want a default behavior
     */
    public int getNotificationFlags(final @NonNull NotificationData notificationData) {
        return 0;
    }

    /**
     * Define the maximum group size before creates the group summary
     *
     * Override this when you need to set a custom group size
     * @return a value between 1 and NotificationGroupData.MAX_GROUP_SIZE
     */
    public int maxGroupSize() {
        return NotificationGroupData.MAX_GROUP_SIZE;
    }

    /**
     * Configure the group size into a valid data
     *
     * You won't override this when you want a default behavior
     * @return valid group size, NotificationGroupData.MAX_GROUP_SIZE if the configured one is out of range
     */
    public final int getMaxGroupSize() {
        int maxSize = maxGroupSize();

        if (maxSize > NotificationGroupData.MAX_GROUP_SIZE) {
            Logger.warn("Invalid group size (" + maxSize + ") can't be greater than " + NotificationGroupData.MAX_GROUP_SIZE);
            maxSize = NotificationGroupData.MAX_GROUP_SIZE;
        }

        // Checked after the upper bound, so a value reset above is never rejected here.
        if (maxSize <= 0) {
            Logger.warn("Invalid group size (" + maxSize + ") can't be smaller than 0");
            maxSize = NotificationGroupData.MAX_GROUP_SIZE;
        }

        return maxSize;
    }

    /**
     * This will be call only when a notification is dismissed
     *
     * Override this when you need to manage the dismissed behaviour
     */
    public abstract void onNotificationDismissed(final @NonNull Context context, final @NonNull NotificationData notificationData);

    /**
     * This will be call when a notification event occurs
     *
     * Override this when you need to manage the actions of your notifications
     * @param action string declared in NotificationEvent
     * @return true if background processing
     */
    public abstract boolean onNotificationEvent(final @NonNull Context context, final @NonNull String action, final @NonNull NotificationData notificationData);

    /**
     * This will be call when a notification group event occurs
     *
     * Override this when you need to manage the actions of your notifications group
     * @return true if background processing
     */
    public boolean onNotificationGroupEvent(final @NonNull Context context, final @NonNull String action, final @NonNull NotificationGroupData notificationGroupData) {
        return false;
    }

    /**
     * This will be call only when a notification group is dismissed.
     *
     * Override this when you need to manage the dismissed behaviour
     */
    public void onNotificationGroupDismissed(final @NonNull Context context, final @NonNull NotificationGroupData notificationGroupData) {
    }

    /**
     * Register an enhancer for the notification
     *
     * Override this when you need to add extra treatment to the notifications view
     * @param notificationData original data used for notification creation
     * @param enhancer enhancer bound to the notification id
     */
    public void enhanceNotification(final @NonNull NotificationData notificationData, final @NonNull NotificationEnhancer enhancer) {
        mappedEnhancers.put(notificationData.getNotificationId(), enhancer);
    }

    /**
     * Invalidate the enhanced notification as no longer needed
     *
     * @param notificationData data of the notification which needs to clear enhancement
     * @param notificationGroupData data of the notification(s) to clear
     */
    public void clearEnhancer(final @NonNull NotificationData notificationData, final @NonNull NotificationGroupData notificationGroupData) {
        NotificationEnhancer notificationEnhancer = mappedEnhancers.get(notificationData.getNotificationId());

        if (notificationEnhancer != null) {
            notificationEnhancer.cancel();
            mappedEnhancers.remove(notificationData.getNotificationId());
        }

        // Clear the group notification's enhancement if needed
        if (notificationData.isGroupSummary()) {
            // Only children listed in the supplied group data are cleared; enhancers of other ids
            // stay registered.
            for (final NotificationData childNotificationData : notificationGroupData.getChildren()) {
                final NotificationEnhancer childGroupEnhancer = mappedEnhancers.get(childNotificationData.getNotificationId());

                if (childGroupEnhancer != null) {
                    childGroupEnhancer.cancel();
                    mappedEnhancers.remove(childNotificationData.getNotificationId());
                }
            }
        }
    }

    /**
     * Final. Does nothing when the package has no launch intent. CLEAR_TASK together with NEW_TASK
     * starts the launcher activity as the root of a fresh task.
     */
    public final void startHostApplication(final @NonNull Context context) {
        final Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Restart the host application in a fresh task
        if (launcherIntent != null) {
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launcherIntent);
        }
    }
}
