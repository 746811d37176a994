/*
 * Parcelable carrier for a notification action request: the action, a type string, device, home
 * and user ids, and notification data. The only constructor is private and reads from a Parcel, so
 * instances come from CREATOR. Those reads follow exactly the order in which writeToParcel writes
 * the fields.
 */
package com.dordatix.base.kit.notification.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.android.notification.NotificationData;

import actiontype.NotificationAction;

public final class ActionRequest implements Parcelable {

    public final NotificationAction action;

    public final String type;
    public final String deviceId;
    public final String homeId;
    public final String userId;

    /**
     * Not final, unlike the other fields; it can be null because writeParcelable and
     * readParcelable both round-trip null.
     */
    public NotificationData notificationData;

    private ActionRequest(Parcel in) {
        // This class's loader resolves both the action and the notification data, so it must be
        // able to find their concrete classes.
        ClassLoader parcelClass = ActionRequest.class.getClassLoader();

        action = (NotificationAction) in.readParcelable(parcelClass);
        type = in.readString();
        deviceId = in.readString();
        homeId = in.readString();
        userId = in.readString();
        notificationData = in.readParcelable(parcelClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The action's runtime class must implement Parcelable, or this cast throws
        // ClassCastException.
        dest.writeParcelable((Parcelable) action, flags);
        dest.writeString(type);
        dest.writeString(deviceId);
        dest.writeString(homeId);
        dest.writeString(userId);
        dest.writeParcelable(notificationData, flags);
    }

    public static final Parcelable.Creator<ActionRequest> CREATOR = new Parcelable.Creator<ActionRequest>() {
        public ActionRequest createFromParcel(Parcel in) {
            return new ActionRequest(in);
        }

        public ActionRequest[] newArray(int size) {
            return new ActionRequest[size];
        }
    };
}
