/*
 * Describes one user action on a notification as a parcelable value: the notification's data, one
 * of four event types, an action string, and, for button events, an icon and a label resource.
 * Static factories fix the type, and the foreground and background factories also set the icon and
 * label; their shorter overloads pass icon 0. The object travels as an Intent extra and is rebuilt
 * through CREATOR, so writeToParcel and the Parcel constructor must keep the same field order.
 * Equality and hashing look at the data only through its data id.
 */
package com.dordatix.android.notification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class NotificationEvent implements Parcelable {

    /**
     * Event type codes travel through the parcel as plain ints; the foreground activity accepts
     * only FOREGROUND and CONTENT.
     */
    static final int EVENT_TYPE_DISMISS = 0;
    static final int EVENT_TYPE_FOREGROUND = 1;
    static final int EVENT_TYPE_BACKGROUND = 2;
    static final int EVENT_TYPE_CONTENT = 3;

    private final int eventType;
    private final NotificationData notificationData;
    private final String action;
    /**
     * Icon and label are not final because the factories set them after construction, and content
     * and dismiss events leave both at 0.
     */
    @DrawableRes
    private int icon;
    @StringRes
    private int label;

    private NotificationEvent(
            final @NonNull NotificationData notificationData,
            final int eventType,
            final @NonNull String action
    ) {
        this.notificationData = notificationData;
        this.eventType = eventType;
        this.action = action;
    }

    public static NotificationEvent createBackgroundEvent(final @NonNull NotificationData notificationData, final @NonNull String action, @StringRes final int label) {
        return createBackgroundEvent(notificationData, action, 0, label);
    }

    public static NotificationEvent createForegroundEvent(final @NonNull NotificationData notificationData, final @NonNull String action, final @StringRes int label) {
        return createForegroundEvent(notificationData, action, 0, label);
    }

    public static NotificationEvent createContentEvent(final @NonNull NotificationData notificationData, final @NonNull String action) {
        return new NotificationEvent(notificationData, EVENT_TYPE_CONTENT, action);
    }

    public static NotificationEvent createDismissEvent(final @NonNull NotificationData notificationData, final @NonNull String action) {
        return new NotificationEvent(notificationData, EVENT_TYPE_DISMISS, action);
    }

    public static NotificationEvent createForegroundEvent(
            final @NonNull NotificationData notificationData,
            final @NonNull String action,
            @DrawableRes final int icon,
            @StringRes final int label
    ) {
        final NotificationEvent notificationEvent = new NotificationEvent(notificationData, EVENT_TYPE_FOREGROUND, action);
        notificationEvent.setIcon(icon);
        notificationEvent.setLabel(label);
        return notificationEvent;
    }

    public static NotificationEvent createBackgroundEvent(
            final @NonNull NotificationData notificationData,
            final @NonNull String action,
            @DrawableRes final int icon,
            @StringRes final int label
    ) {
        final NotificationEvent notificationEvent = new NotificationEvent(notificationData, EVENT_TYPE_BACKGROUND, action);
        notificationEvent.setIcon(icon);
        notificationEvent.setLabel(label);
        return notificationEvent;
    }

    private NotificationEvent(Parcel parcel) {
        // Fields are read in exactly the order writeToParcel writes them (data, type, action,
        // icon, label); reordering either side garbles every field after the change.
        notificationData = parcel.readParcelable(NotificationData.class.getClassLoader());
        eventType = parcel.readInt();
        action = parcel.readString();
        icon = parcel.readInt();
        label = parcel.readInt();
    }

    public static final Creator<NotificationEvent> CREATOR = new Creator<NotificationEvent>() {
        @Override
        public NotificationEvent createFromParcel(Parcel in) {
            return new NotificationEvent(in);
        }

        @Override
        public NotificationEvent[] newArray(int size) {
            return new NotificationEvent[size];
        }
    };

    public @NonNull
    String getAction() {
        return action;
    }

    public int getEventType() {
        return eventType;
    }

    public @DrawableRes
    int getIcon() {
        return icon;
    }

    public @StringRes
    int getLabel() {
        return label;
    }

    public @NonNull
    NotificationData getNotificationData() {
        return notificationData;
    }


    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    public void setLabel(@StringRes int label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The flags argument is passed through unchanged to the nested data parcel.
        dest.writeParcelable(notificationData, i);
        dest.writeInt(eventType);
        dest.writeString(action);
        dest.writeInt(icon);
        dest.writeInt(label);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final NotificationEvent that = (NotificationEvent) obj;
        if (eventType != that.eventType) return false;
        if (icon != that.icon) return false;
        if (label != that.label) return false;
        // Data is compared only by getDataId, the same value hashCode starts from, so equal events
        // always hash alike.
        if (!notificationData.getDataId().equals(that.notificationData.getDataId())) return false;
        return action.equals(that.action);
    }

    @Override
    public int hashCode() {
        // The hash starts from the data id and folds in type, action, icon and label with the
        // usual 31 multiplier. createIntent uses this value as the PendingIntent request code, so
        // changing which fields feed it changes which PendingIntents the system keeps apart.
        int result = notificationData.getDataId().hashCode();
        result = 31 * result + eventType;
        result = 31 * result + action.hashCode();
        result = 31 * result + icon;
        result = 31 * result + label;
        return result;
    }
}
