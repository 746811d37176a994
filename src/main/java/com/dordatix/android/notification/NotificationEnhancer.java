package com.dordatix.android.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.a0_2;
import androidx.core.app.b0_2;
import androidx.core.app.v_2;
import androidx.core.app.y_2;

/**
 * Fluent wrapper: each setter writes into the builder and returns this. Nothing is posted until
 * enhance(), and only if cancel() was not called.
 */
public class NotificationEnhancer {
    private final NotificationData data;
    private final y_2 notificationBuilder;
    private final NotificationHelper notificationHelper;
    /**
     * Once set it is never reset, so enhance() stays a no-op for this instance.
     */
    private boolean canceled;

    public NotificationEnhancer(NotificationData data, y_2 notificationBuilder, NotificationHelper notificationHelper) {
        this.data = data;
        this.notificationBuilder = notificationBuilder;
        this.notificationHelper = notificationHelper;
        this.canceled = false;
    }

    public NotificationEnhancer addAction(int icon, CharSequence title, PendingIntent intent) {
        this.notificationBuilder.b.add(new v_2(icon, title, intent));
        return this;
    }

    public NotificationEnhancer addAction(v_2 action) {
        // A null action is ignored, so callers can pass optional actions directly.
        if (action != null) {
            this.notificationBuilder.b.add(action);
        }
        return this;
    }

    public NotificationEnhancer addExtras(Bundle moreExtras) {
        if (moreExtras != null) {
            // Merges into the existing extras, with keys from moreExtras overwriting equal keys.
            // Without existing extras, a shallow copy is stored, so later changes to the caller's
            // bundle do not reach the builder.
            Bundle extras = this.notificationBuilder.C;
            if (extras == null) {
                this.notificationBuilder.C = new Bundle(moreExtras);
            } else {
                extras.putAll(moreExtras);
            }
        }
        return this;
    }

    public NotificationEnhancer addPerson(String uri) {
        // A null or empty uri is skipped.
        if (uri != null && !uri.isEmpty()) {
            this.notificationBuilder.Q.add(uri);
        }
        return this;
    }

    public NotificationEnhancer setAutoCancel(boolean autoCancel) {
        this.notificationBuilder.d(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    public NotificationEnhancer setBadgeIconType(int icon) {
        this.notificationBuilder.K = icon;
        return this;
    }

    public NotificationEnhancer setCategory(String category) {
        this.notificationBuilder.B = category;
        return this;
    }

    public NotificationEnhancer setChannelId(String channelId) {
        this.notificationBuilder.J = channelId;
        return this;
    }

    public NotificationEnhancer setColor(int argb) {
        this.notificationBuilder.D = argb;
        return this;
    }

    public NotificationEnhancer setColorized(boolean colorize) {
        this.notificationBuilder.z = colorize;
        this.notificationBuilder.A = true;
        return this;
    }

    public NotificationEnhancer setContent(RemoteViews views) {
        this.notificationBuilder.P.contentView = views;
        return this;
    }

    public NotificationEnhancer setContentInfo(CharSequence info) {
        this.notificationBuilder.k = y_2.b(info);
        return this;
    }

    public NotificationEnhancer setContentIntent(PendingIntent intent) {
        this.notificationBuilder.g = intent;
        return this;
    }

    public NotificationEnhancer setContentText(CharSequence text) {
        this.notificationBuilder.f = y_2.b(text);
        return this;
    }

    public NotificationEnhancer setContentTitle(CharSequence title) {
        this.notificationBuilder.e = y_2.b(title);
        return this;
    }

    public NotificationEnhancer setCustomBigContentView(RemoteViews contentView) {
        this.notificationBuilder.H = contentView;
        return this;
    }

    public NotificationEnhancer setCustomContentView(RemoteViews contentView) {
        this.notificationBuilder.G = contentView;
        return this;
    }

    public NotificationEnhancer setCustomHeadsUpContentView(RemoteViews contentView) {
        this.notificationBuilder.I = contentView;
        return this;
    }

    public NotificationEnhancer setDefaults(int defaults) {
        this.notificationBuilder.c(defaults);
        return this;
    }

    public NotificationEnhancer setDeleteIntent(PendingIntent intent) {
        this.notificationBuilder.P.deleteIntent = intent;
        return this;
    }

    /**
     * Replaces the whole extras bundle, dropping anything added by addExtras earlier. Call it
     * before addExtras to keep both.
     */
    public NotificationEnhancer setExtras(Bundle extras) {
        this.notificationBuilder.C = extras;
        return this;
    }

    public NotificationEnhancer setFullScreenIntent(PendingIntent intent, boolean highPriority) {
        this.notificationBuilder.h = intent;
        this.notificationBuilder.d(Notification.FLAG_HIGH_PRIORITY, highPriority);
        return this;
    }

    public NotificationEnhancer setGroup(String groupKey) {
        this.notificationBuilder.v = groupKey;
        return this;
    }

    public NotificationEnhancer setGroupAlertBehavior(int groupAlertBehavior) {
        this.notificationBuilder.N = groupAlertBehavior;
        return this;
    }

    public NotificationEnhancer setGroupSummary(boolean isGroupSummary) {
        this.notificationBuilder.w = isGroupSummary;
        return this;
    }

    public NotificationEnhancer setLargeIcon(Bitmap icon) {
        this.notificationBuilder.e(icon);
        return this;
    }

    public NotificationEnhancer setLights(int argb, int onMs, int offMs) {
        // Writes straight into the notification. FLAG_SHOW_LIGHTS is cleared, other flags are
        // kept, and the bit is set again only when both durations are non-zero. Example: flags
        // 0x11, onMs 500, offMs 0 gives 0x10.
        Notification notification = this.notificationBuilder.P;
        notification.ledARGB = argb;
        notification.ledOnMS = onMs;
        notification.ledOffMS = offMs;
        // Lights are shown only when both on and off durations are non-zero
        notification.flags = (onMs != 0 && offMs != 0 ? Notification.FLAG_SHOW_LIGHTS : 0)
                | notification.flags & ~Notification.FLAG_SHOW_LIGHTS;
        return this;
    }

    public NotificationEnhancer setLocalOnly(boolean localOnly) {
        this.notificationBuilder.y = localOnly;
        return this;
    }

    public NotificationEnhancer setNumber(int number) {
        this.notificationBuilder.l = number;
        return this;
    }

    public NotificationEnhancer setOngoing(boolean ongoing) {
        this.notificationBuilder.d(Notification.FLAG_ONGOING_EVENT, ongoing);
        return this;
    }

    public NotificationEnhancer setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.notificationBuilder.d(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
        return this;
    }

    public NotificationEnhancer setPriority(int priority) {
        this.notificationBuilder.m = priority;
        return this;
    }

    public NotificationEnhancer setProgress(int max, int progress, boolean indeterminate) {
        this.notificationBuilder.s = max;
        this.notificationBuilder.t = progress;
        this.notificationBuilder.u = indeterminate;
        return this;
    }

    public NotificationEnhancer setPublicVersion(Notification notification) {
        this.notificationBuilder.F = notification;
        return this;
    }

    public NotificationEnhancer setRemoteInputHistory(CharSequence[] text) {
        this.notificationBuilder.r = text;
        return this;
    }

    public NotificationEnhancer setShortcutId(String shortcutId) {
        this.notificationBuilder.L = shortcutId;
        return this;
    }

    public NotificationEnhancer setShowWhen(boolean show) {
        this.notificationBuilder.n = show;
        return this;
    }

    public NotificationEnhancer setSmallIcon(int icon) {
        this.notificationBuilder.P.icon = icon;
        return this;
    }

    /**
     * Unlike the one-argument overload, this also sets iconLevel.
     */
    public NotificationEnhancer setSmallIcon(int icon, int level) {
        Notification notification = this.notificationBuilder.P;
        notification.icon = icon;
        notification.iconLevel = level;
        return this;
    }

    public NotificationEnhancer setSortKey(String sortKey) {
        this.notificationBuilder.x = sortKey;
        return this;
    }

    public NotificationEnhancer setSound(Uri sound) {
        this.notificationBuilder.f(sound);
        return this;
    }

    public NotificationEnhancer setSound(Uri sound, int streamType) {
        this.notificationBuilder.f(sound);
        return this;
    }

    public NotificationEnhancer setStyle(b0_2 style) {
        this.notificationBuilder.g(style);
        return this;
    }

    public NotificationEnhancer setSubText(CharSequence text) {
        this.notificationBuilder.q = y_2.b(text);
        return this;
    }

    public NotificationEnhancer setTicker(CharSequence tickerText) {
        this.notificationBuilder.P.tickerText = y_2.b(tickerText);
        return this;
    }

    public NotificationEnhancer setTicker(CharSequence tickerText, RemoteViews views) {
        this.notificationBuilder.P.tickerText = y_2.b(tickerText);
        this.notificationBuilder.i = views;
        return this;
    }

    public NotificationEnhancer setTimeoutAfter(long durationMs) {
        this.notificationBuilder.M = durationMs;
        return this;
    }

    public NotificationEnhancer setUsesChronometer(boolean b) {
        this.notificationBuilder.o = b;
        return this;
    }

    public NotificationEnhancer setVibrate(long[] pattern) {
        this.notificationBuilder.P.vibrate = pattern;
        return this;
    }

    public NotificationEnhancer setVisibility(int visibility) {
        this.notificationBuilder.E = visibility;
        return this;
    }

    public NotificationEnhancer setWhen(long when) {
        this.notificationBuilder.P.when = when;
        return this;
    }

    public NotificationEnhancer extend(a0_2 extender) {
        extender.a();
        return this;
    }

    /**
     * Only suppresses posting. Settings already written into the builder stay there.
     */
    public void cancel() {
        canceled = true;
    }

    /**
     * Each call builds again and hands the result to notificationHelper under data's current
     * notification id, so setNotificationId must run first.
     */
    public void enhance() {
        if (!canceled) {
            notificationHelper.notify(data.getNotificationId(), notificationBuilder.a());
        }
    }
}
