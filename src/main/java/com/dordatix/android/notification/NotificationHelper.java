/*
 * Wraps the platform notification service and a NotificationPersistor to post and cancel
 * notifications, keep stable notification ids and track group children. The ids sit in a map keyed
 * by data id plus owner, loaded from the persistor at construction. Every method that changes the
 * map does so while locked on it and then saves a copy, so the ids outlive the process.
 * NotificationViewConfig supplies the default color and small icon, with -1 meaning none. Group
 * state lives only in the persistor.
 */
package com.dordatix.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dordatix.logger.Logger;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;

public class NotificationHelper {
    private final Context context;
    private final android.app.NotificationManager notificationManager;
    private final NotificationManagerCompat notificationManagerCompat;
    private final NotificationPersistor notificationPersistor;
    private final SecureRandom random;
    /**
     * Keyed by getMapKey, and the map object is also the lock for every read and write of it.
     */
    private final HashMap<String, Integer> notificationIdMappedByDataId;
    private final NotificationViewConfig notificationViewConfig;

    public NotificationHelper(@NonNull final Context context, final NotificationViewConfig notificationViewConfig) {
        this.notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationManagerCompat = NotificationManagerCompat.from(context);
        this.notificationPersistor = new NotificationPersistor(context);
        this.random = new SecureRandom();
        this.notificationIdMappedByDataId = this.notificationPersistor.getNotificationIds();
        this.notificationViewConfig = notificationViewConfig;
        this.context = context;
    }

    /**
     * Verify the application notification configuration (could be disabled on app level or channel level)
     *
     * @param channelId the channel to check notifications
     * @return true if you can send notification on this channel
     */
    public boolean areNotificationsEnabled(String channelId) {
        // If the global notification setting is disabled this always return false
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        // Channels exist only from API 26, so older versions rely on the app-level setting alone;
        // a channel not yet created leaves the result unchanged.
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel != null) {
                if (notificationChannel.getImportance() == android.app.NotificationManager.IMPORTANCE_NONE) {
                    isEnabled = false;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && notificationChannel.getGroup() != null) {
                    NotificationChannelGroup notificationChannelGroup = notificationManager.getNotificationChannelGroup(notificationChannel.getGroup());
                    if (notificationChannelGroup != null) {
                        isEnabled = !notificationChannelGroup.isBlocked();
                    }
                }
            }
        }
        return isEnabled;
    }

    public void clearGroupPersistence(@NonNull String groupId) {
        notificationPersistor.clearGroup(groupId);
    }

    private String getMapKey(final @NonNull NotificationData notificationData) {
        // The key joins the data id and the owner's string forms, so the same data posted by two
        // owners gets two ids.
        return notificationData.getDataId() + notificationData.getOwner();
    }

    public void applyDefaultNotificationView(final @NonNull NotificationCompat.Builder builder, final @NonNull NotificationData notificationData, final @NonNull NotificationHandler notificationHandler) {
        final int defaultColor = notificationViewConfig.defaultColor(notificationData, notificationHandler.getClass());
        // -1 leaves the handler's color in place; any other value is taken as a color resource id
        // and resolved against the context.
        if (defaultColor != -1) {
            builder.setColor(ContextCompat.getColor(context, defaultColor));
        }
        final int defaultIcon = notificationViewConfig.defaultIcon(notificationData, notificationHandler.getClass());
        if (defaultIcon != -1) {
            builder.setSmallIcon(defaultIcon);
        }
    }

    public void applyOverrideNotificationView(final @NonNull NotificationCompat.Builder builder, final @NonNull NotificationData notificationData, final @NonNull NotificationHandler notificationHandler) {
        // The same defaults are applied again, but only when overrideHandlerValues returns true
        // for this data and handler class.
        if (notificationViewConfig.overrideHandlerValues(notificationData, notificationHandler.getClass())) {
            applyDefaultNotificationView(builder, notificationData, notificationHandler);
        }
    }

    public void clear(final @NonNull NotificationData notificationData) {
        String key = getMapKey(notificationData);
        // The whole clear runs under the map lock, which keeps id removal, cancelling and saving
        // in step with generateNotificationId.
        synchronized (notificationIdMappedByDataId) {
            notificationIdMappedByDataId.remove(key);
            notificationManager.cancel(notificationData.getNotificationId());
            // Clearing a summary drops the whole stored group. Clearing a child removes only that
            // child, and if the group is then empty, it also drops the group and cancels the
            // summary by its group notification id.
            if (notificationData.isGroupSummary()) {
                clearGroupPersistence(notificationData.getGroupId());
            } else {
                notificationPersistor.clearGroupChild(notificationData);
                if (isGroupEmpty(notificationData)) {
                    notificationPersistor.clearGroup(notificationData.getGroupId());
                    notificationManager.cancel(notificationData.getGroupNotificationId());
                }
            }
            notificationPersistor.setNotificationIds(new HashMap<>(notificationIdMappedByDataId));
        }
    }

    public void createNotificationChannels(final @NonNull List<NotificationChannel> notificationChannels) {
        notificationManager.createNotificationChannels(notificationChannels);
    }

    @Experimental
    public void dismiss(final @NonNull NotificationData notificationData) {
        String mapKey = getMapKey(notificationData);
        Integer id;
        synchronized (notificationIdMappedByDataId) {
            id = notificationIdMappedByDataId.remove(mapKey);
        }
        // Unlike clear, this cancels the id held in the map rather than getNotificationId, and it
        // leaves group state untouched.
        if (id != null) {
            notificationManager.cancel(id);
        } else {
            Logger.warn("Can't dismiss the notification from %s", notificationData.getOwner());
        }

        synchronized (notificationIdMappedByDataId) {
            notificationPersistor.setNotificationIds(new HashMap<>(notificationIdMappedByDataId));
        }
    }

    public int generateNotificationId(final @NonNull NotificationData notificationData) {
        int newId;

        synchronized (notificationIdMappedByDataId) {
            final String key = getMapKey(notificationData);
            Integer oldId = notificationIdMappedByDataId.get(key);
            // Data seen before gets its earlier id back, so posting the same data id and owner
            // again updates the existing notification.
            if (oldId != null) {
                newId = oldId;
            } else {
                // Pick a random id that is not -1 and not already in use
                Collection<Integer> values = notificationIdMappedByDataId.values();
                newId = random.nextInt();
                // Draws again until the id is neither -1 nor held by another key, so every key
                // maps to a distinct id.
                while (newId == -1 || values.contains(newId)) {
                    newId = random.nextInt();
                }
                notificationIdMappedByDataId.put(key, newId);
            }
            // Saved on every call, including when an existing id was reused.
            notificationPersistor.setNotificationIds(new HashMap<>(notificationIdMappedByDataId));
        }

        return newId;
    }

    public NotificationGroupData getGroup(@NonNull String groupId) {
        return notificationPersistor.getGroup(groupId);
    }

    public boolean isGroupEmpty(final @NonNull NotificationData notificationData) {
        // Reads the group from the persistor each time, so the answer reflects the latest
        // saveGroupChild or clear.
        return notificationPersistor.getGroup(notificationData.getGroupId()).isEmpty();
    }

    public void notify(final int notificationId, final @NonNull Notification notification) {
        notificationManager.notify(notificationId, notification);
    }

    public void saveGroupChild(final @NonNull NotificationGroupData notificationGroupData) {
        notificationPersistor.saveGroup(notificationGroupData);
    }
}
