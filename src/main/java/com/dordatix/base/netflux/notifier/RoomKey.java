/*
 * Keys a room by its home id and room id. Equality and hashing run over both ids, and Parcel
 * support writes and reads them homeId first.
 */
package com.dordatix.base.netflux.notifier;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomKey implements Parcelable {

    public final String homeId;

    public final String roomId;

    public RoomKey(String homeId, String roomId) {
        this.homeId = homeId;
        this.roomId = roomId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so instances of a subclass are never equal to a
        // RoomKey.
        if (o == null || getClass() != o.getClass()) return false;

        RoomKey roomKey = (RoomKey) o;

        // A null homeId or roomId on this key causes a NullPointerException in this method and in
        // hashCode().
        if (!homeId.equals(roomKey.homeId)) return false;
        return roomId.equals(roomKey.roomId);
    }

    @Override
    public final int hashCode() {
        int result = homeId.hashCode();
        result = 31 * result + roomId.hashCode();
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeId);
        dest.writeString(this.roomId);
    }

    public RoomKey(Parcel in) {
        this.homeId = in.readString();
        this.roomId = in.readString();
    }

    /**
     * The root key listeners register under to hear about every key.
     */
    public static RoomKey getWildKey() {
        // Each call allocates a fresh key, but all wild keys are equal and hash alike.
        return new RoomKey("", "");
    }

    public static final Parcelable.Creator<RoomKey> CREATOR = new Parcelable.Creator<RoomKey>() {
        @Override
        public RoomKey createFromParcel(Parcel source) {
            return new RoomKey(source);
        }

        @Override
        public RoomKey[] newArray(int size) {
            return new RoomKey[size];
        }
    };
}
