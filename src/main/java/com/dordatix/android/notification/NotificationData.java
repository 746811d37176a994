/*
 * Holds the identity, grouping and routing fields of one notification plus a Bundle of extra data,
 * and carries them across processes as a Parcelable and through Gson by the serialized names.
 * Parcel writes and reads use one fixed field order, and equals and hashCode both compare the
 * bundle by content with null-valued keys counted as missing, so equal objects hash alike. For a
 * group summary the group notification id follows its own notification id.
 */
package com.dordatix.android.notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public final class NotificationData implements Parcelable {
    public static final String PAYLOAD_KEY_ALERT = "alert";
    static final String PAYLOAD_KEY_EXTRA_PARAMS = "extra_params";
    static final int NOTIFICATION_ID_NONE = -1;

    @SerializedName("dataId")
    private final String dataId;

    @SerializedName("isGroupSummary")
    private final boolean isGroupSummary;

    @SerializedName("data")
    protected final Bundle data;

    @SerializedName("owner")
    private String owner;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupNotificationId")
    private int groupNotificationId;

    @SerializedName("notificationId")
    private int notificationId;

    public NotificationData(String dataId) {
        this(dataId, false);
    }

    public NotificationData(String dataId, boolean isGroupSummary) {
        this.dataId = dataId;
        this.data = new Bundle();
        this.isGroupSummary = isGroupSummary;
        // Only these constructors default groupId to an empty string; owner and channelId stay
        // null until set.
        groupId = "";
    }

    private NotificationData(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; adding or moving a field
        // on one side only shifts every later read.
        dataId = in.readString();
        isGroupSummary = in.readByte() == 1;
        owner = in.readString();
        channelId = in.readString();
        groupId = in.readString();
        groupNotificationId = in.readInt();
        notificationId = in.readInt();
        // Passing this class's loader lets custom Parcelable values inside the bundle be rebuilt.
        data = in.readBundle(NotificationData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataId);
        dest.writeByte((byte) (isGroupSummary ? 1 : 0));
        dest.writeString(owner);
        dest.writeString(channelId);
        dest.writeString(groupId);
        dest.writeInt(groupNotificationId);
        dest.writeInt(notificationId);
        dest.writeBundle(data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        NotificationData that = (NotificationData) obj;

        if (isGroupSummary != that.isGroupSummary) {
            return false;
        }
        if (notificationId != that.notificationId) {
            return false;
        }
        if (groupNotificationId != that.groupNotificationId) {
            return false;
        }
        // dataId is dereferenced without a null check, so equals and hashCode require it to be
        // non-null.
        if (!dataId.equals(that.dataId)) {
            return false;
        }
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) {
            return false;
        }
        if (channelId != null ? !channelId.equals(that.channelId) : that.channelId != null) {
            return false;
        }
        if (groupId != null ? !groupId.equals(that.groupId) : that.groupId != null) {
            return false;
        }

        // Iterating the union of both key sets catches keys present on one side only; a key mapped
        // to null and a missing key both read as null and compare equal. Example: {a=1} equals
        // {a=1, b=null} but not {a=1, b=2}.
        HashSet<String> keys = new HashSet<>();
        keys.addAll(data.keySet());
        keys.addAll(that.data.keySet());
        for (String key : keys) {
            Object forth = data.get(key);
            Object back = that.data.get(key);
            if (forth == null && back != null) {
                return false;
            }
            if (forth != null && back == null) {
                return false;
            }
            if (forth != null && !forth.equals(back)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = dataId.hashCode();
        result = 31 * result + (isGroupSummary ? 1 : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + notificationId;
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + groupNotificationId;
        result = 31 * result + bundleHash(data);
        return result;
    }

    /**
     * Summing key ^ value hashes makes the result independent of key order, and skipping null
     * values matches equals, so {a=1} and {a=1, b=null} hash alike.
     */
    private static int bundleHash(Bundle bundle) {
        int hash = 0;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                hash += key.hashCode() ^ value.hashCode();
            }
        }
        return hash;
    }

    public String getDataId() {
        return dataId;
    }

    public boolean isGroupSummary() {
        return isGroupSummary;
    }

    public int getNotificationId() {
        return notificationId;
    }
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getOwner() {
        return owner;
    }
    /**
     * Stores the fully qualified class name rather than the class, so it survives parceling and
     * serialization.
     */
    public void setOwner(Class<? extends NotificationHandler> notificationReceiver) {
        owner = notificationReceiver.getName();
    }

    public Bundle getData() {
        return data;
    }

    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getGroupNotificationId() {
        // A summary leads its own group: with notificationId 7 and isGroupSummary true this
        // returns 7 whatever groupNotificationId holds.
        return isGroupSummary ? getNotificationId() : groupNotificationId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupNotificationId(int groupNotificationId) {
        // Ignored for summaries, since their group id is derived from notificationId.
        if (!isGroupSummary) {
            this.groupNotificationId = groupNotificationId;
        }
    }

    /**
     * Required by Parcelable; createFromParcel goes through the private Parcel constructor.
     */
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
