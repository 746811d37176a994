/*
 * Collects optional notification settings on a NotificationCompat.Builder and then either posts
 * the notification or skips it. Each fluent method forwards to the wrapped builder and returns
 * this so calls can be chained, and a few skip null or empty input. cancel sets a flag that makes
 * enhance do nothing; otherwise enhance builds the notification and passes it to
 * notificationHelper.notify under the NotificationData's notification id.
 */
package com.dordatix.android.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationEnhancer {
    /**
     * Used only for the notification id in enhance; builder setters here do not write back into
     * it, so setChannelId or setGroupSummary leave the data's own values unchanged.
     */
    private final NotificationData data;
    private final NotificationCompat.Builder notificationBuilder;
    private final NotificationHelper notificationHelper;
    /**
     * Once true it stays true, because no method clears it.
     */
    private boolean canceled;

    public NotificationEnhancer(NotificationData data, NotificationCompat.Builder notificationBuilder, NotificationHelper notificationHelper) {
        this.data = data;
        this.notificationBuilder = notificationBuilder;
        this.notificationHelper = notificationHelper;
        this.canceled = false;
    }

    public NotificationEnhancer addAction(int icon, CharSequence title, PendingIntent intent) {
        this.notificationBuilder.addAction(icon, title, intent);
        return this;
    }

    public NotificationEnhancer addAction(NotificationCompat.Action action) {
        if (action != null) {
            this.notificationBuilder.addAction(action);
        }
        return this;
    }

    /**
     * Merges into existing extras, so keys in moreExtras overwrite same-named keys and the rest
     * are kept; if the builder has none, a copy is stored so later changes to moreExtras do not
     * reach the builder.
     */
    public NotificationEnhancer addExtras(Bundle moreExtras) {
        if (moreExtras != null) {
            Bundle extras = this.notificationBuilder.getExtras();
            if (extras == null) {
                this.notificationBuilder.setExtras(new Bundle(moreExtras));
            } else {
                extras.putAll(moreExtras);
            }
        }
        return this;
    }

    public NotificationEnhancer addPerson(String uri) {
        // Null and empty strings are skipped, so an empty uri never becomes a person entry.
        if (uri != null && !uri.isEmpty()) {
            this.notificationBuilder.addPerson(uri);
        }
        return this;
    }

    /**
     * When true, the notification is dismissed as soon as the user taps it.
     */
    public NotificationEnhancer setAutoCancel(boolean autoCancel) {
        this.notificationBuilder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationEnhancer setBadgeIconType(int icon) {
        this.notificationBuilder.setBadgeIconType(icon);
        return this;
    }

    public NotificationEnhancer setCategory(String category) {
        this.notificationBuilder.setCategory(category);
        return this;
    }

    public NotificationEnhancer setChannelId(String channelId) {
        this.notificationBuilder.setChannelId(channelId);
        return this;
    }

    public NotificationEnhancer setColor(int argb) {
        this.notificationBuilder.setColor(argb);
        return this;
    }

    public NotificationEnhancer setColorized(boolean colorize) {
        this.notificationBuilder.setColorized(colorize);
        return this;
    }

    public NotificationEnhancer setContent(RemoteViews views) {
        this.notificationBuilder.setContent(views);
        return this;
    }

    public NotificationEnhancer setContentInfo(CharSequence info) {
        this.notificationBuilder.setContentInfo(info);
        return this;
    }

    public NotificationEnhancer setContentIntent(PendingIntent intent) {
        this.notificationBuilder.setContentIntent(intent);
        return this;
    }

    public NotificationEnhancer setContentText(CharSequence text) {
        this.notificationBuilder.setContentText(text);
        return this;
    }

    public NotificationEnhancer setContentTitle(CharSequence title) {
        this.notificationBuilder.setContentTitle(title);
        return this;
    }

    public NotificationEnhancer setCustomBigContentView(RemoteViews contentView) {
        this.notificationBuilder.setCustomBigContentView(contentView);
        return this;
    }

    public NotificationEnhancer setCustomContentView(RemoteViews contentView) {
        this.notificationBuilder.setCustomContentView(contentView);
        return this;
    }

    public NotificationEnhancer setCustomHeadsUpContentView(RemoteViews contentView) {
        this.notificationBuilder.setCustomHeadsUpContentView(contentView);
        return this;
    }

    public NotificationEnhancer setDefaults(int defaults) {
        this.notificationBuilder.setDefaults(defaults);
        return this;
    }

    public NotificationEnhancer setDeleteIntent(PendingIntent intent) {
        this.notificationBuilder.setDeleteIntent(intent);
        return this;
    }

    /**
     * Replaces the builder's whole extras bundle, discarding anything addExtras added earlier;
     * call it before addExtras to keep both.
     */
    public NotificationEnhancer setExtras(Bundle extras) {
        this.notificationBuilder.setExtras(extras);
        return this;
    }

    public NotificationEnhancer setFullScreenIntent(PendingIntent intent, boolean highPriority) {
        this.notificationBuilder.setFullScreenIntent(intent, highPriority);
        return this;
    }

    /**
     * Notifications sharing a group key are bundled together, and setGroupSummary(true) marks the
     * one shown as the group's summary.
     */
    public NotificationEnhancer setGroup(String groupKey) {
        this.notificationBuilder.setGroup(groupKey);
        return this;
    }

    public NotificationEnhancer setGroupAlertBehavior(int groupAlertBehavior) {
        this.notificationBuilder.setGroupAlertBehavior(groupAlertBehavior);
        return this;
    }

    public NotificationEnhancer setGroupSummary(boolean isGroupSummary) {
        this.notificationBuilder.setGroupSummary(isGroupSummary);
        return this;
    }

    public NotificationEnhancer setLargeIcon(Bitmap icon) {
        this.notificationBuilder.setLargeIcon(icon);
        return this;
    }

    public NotificationEnhancer setLights(int argb, int onMs, int offMs) {
        // Writes into the builder. FLAG_SHOW_LIGHTS is cleared, other flags are
        // kept, and the bit is set again only when both durations are non-zero. Example: flags
        // 0x11, onMs 500, offMs 0 gives 0x10.
        // Lights are shown only when both on and off durations are non-zero
        this.notificationBuilder.setLights(argb, onMs, offMs);
        return this;
    }

    public NotificationEnhancer setLocalOnly(boolean localOnly) {
        this.notificationBuilder.setLocalOnly(localOnly);
        return this;
    }

    public NotificationEnhancer setNumber(int number) {
        this.notificationBuilder.setNumber(number);
        return this;
    }

    /**
     * Ongoing notifications cannot be swiped away by the user.
     */
    public NotificationEnhancer setOngoing(boolean ongoing) {
        this.notificationBuilder.setOngoing(ongoing);
        return this;
    }

    /**
     * With true, re-posting under an id that is already shown does not sound or vibrate again.
     */
    public NotificationEnhancer setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.notificationBuilder.setOnlyAlertOnce(onlyAlertOnce);
        return this;
    }

    public NotificationEnhancer setPriority(int priority) {
        this.notificationBuilder.setPriority(priority);
        return this;
    }

    /**
     * Passing max 0, progress 0 and indeterminate false removes the progress bar; indeterminate
     * true ignores max and progress.
     */
    public NotificationEnhancer setProgress(int max, int progress, boolean indeterminate) {
        this.notificationBuilder.setProgress(max, progress, indeterminate);
        return this;
    }

    /**
     * The given notification is shown in place of this one's content on a secure lock screen when
     * visibility is private.
     */
    public NotificationEnhancer setPublicVersion(Notification notification) {
        this.notificationBuilder.setPublicVersion(notification);
        return this;
    }

    public NotificationEnhancer setRemoteInputHistory(CharSequence[] text) {
        this.notificationBuilder.setRemoteInputHistory(text);
        return this;
    }

    public NotificationEnhancer setShortcutId(String shortcutId) {
        this.notificationBuilder.setShortcutId(shortcutId);
        return this;
    }

    public NotificationEnhancer setShowWhen(boolean show) {
        this.notificationBuilder.setShowWhen(show);
        return this;
    }

    public NotificationEnhancer setSmallIcon(int icon) {
        this.notificationBuilder.setSmallIcon(icon);
        return this;
    }

    /**
     * level selects a drawable level when the icon is a level-list drawable.
     */
    public NotificationEnhancer setSmallIcon(int icon, int level) {
        this.notificationBuilder.setSmallIcon(icon, level);
        return this;
    }

    public NotificationEnhancer setSortKey(String sortKey) {
        this.notificationBuilder.setSortKey(sortKey);
        return this;
    }

    public NotificationEnhancer setSound(Uri sound) {
        this.notificationBuilder.setSound(sound);
        return this;
    }

    public NotificationEnhancer setSound(Uri sound, int streamType) {
        this.notificationBuilder.setSound(sound, streamType);
        return this;
    }

    public NotificationEnhancer setStyle(NotificationCompat.Style style) {
        this.notificationBuilder.setStyle(style);
        return this;
    }

    public NotificationEnhancer setSubText(CharSequence text) {
        this.notificationBuilder.setSubText(text);
        return this;
    }

    public NotificationEnhancer setTicker(CharSequence tickerText) {
        this.notificationBuilder.setTicker(tickerText);
        return this;
    }

    public NotificationEnhancer setTicker(CharSequence tickerText, RemoteViews views) {
        this.notificationBuilder.setTicker(tickerText, views);
        return this;
    }

    /**
     * Duration in milliseconds after which the system cancels the notification if it is still
     * shown; for example, 60000 is one minute.
     */
    public NotificationEnhancer setTimeoutAfter(long durationMs) {
        this.notificationBuilder.setTimeoutAfter(durationMs);
        return this;
    }

    /**
     * When true, the shown time counts up from the value given to setWhen instead of displaying
     * that time.
     */
    public NotificationEnhancer setUsesChronometer(boolean b) {
        this.notificationBuilder.setUsesChronometer(b);
        return this;
    }

    /**
     * Alternating off and on durations in milliseconds, starting with a delay: {0, 200, 100, 200}
     * vibrates twice for 200 ms with a 100 ms pause.
     */
    public NotificationEnhancer setVibrate(long[] pattern) {
        this.notificationBuilder.setVibrate(pattern);
        return this;
    }

    public NotificationEnhancer setVisibility(int visibility) {
        this.notificationBuilder.setVisibility(visibility);
        return this;
    }

    /**
     * Time in milliseconds since the epoch.
     */
    public NotificationEnhancer setWhen(long when) {
        this.notificationBuilder.setWhen(when);
        return this;
    }

    /**
     * The extender modifies the builder directly, so for the same field, whichever of it or this
     * class's setters runs last wins.
     */
    public NotificationEnhancer extend(NotificationCompat.Extender extender) {
        this.notificationBuilder.extend(extender);
        return this;
    }

    /**
     * Permanent for this instance: later setters still change the builder, but enhance will not
     * post.
     */
    public void cancel() {
        canceled = true;
    }

    /**
     * Each call builds a fresh Notification from the builder's current state, so calling it twice
     * passes two notifications to notify under the same id.
     */
    public void enhance() {
        if (!canceled) {
            // The id is read from data at post time, so a setNotificationId call made after
            // construction still takes effect.
            notificationHelper.notify(data.getNotificationId(), notificationBuilder.build());
        }
    }
}
