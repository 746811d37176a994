/*
 * Custom route that holds a home, room and module id and parcels them after the base route fields.
 * Neither this class nor the base classes shown define equals or hashCode, so two instances
 * compare by identity.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public class DashboardDetailsRoute extends CustomRoute {
    public static final Creator<DashboardDetailsRoute> CREATOR = new Parcelable.Creator<DashboardDetailsRoute>() {
        @Override
        public final DashboardDetailsRoute createFromParcel(Parcel parcel) {
            return new DashboardDetailsRoute(parcel);
        }

        @Override
        public final DashboardDetailsRoute[] newArray(int size) {
            return new DashboardDetailsRoute[size];
        }
    };
    public final String homeId;
    public final String roomId;
    public final String moduleId;

    public DashboardDetailsRoute(String homeId, String roomId, String moduleId) {
        super("DASHBOARD_DETAIL_ROUTE");
        this.homeId = homeId;
        this.roomId = roomId;
        this.moduleId = moduleId;
    }

    public DashboardDetailsRoute(Parcel in) {
        super(in);
        // The read order homeId, roomId, moduleId must match the writes in writeToParcel, or the
        // fields get swapped.
        this.homeId = in.readString();
        this.roomId = in.readString();
        this.moduleId = in.readString();
    }

    @Override
    public final String toString() {
        // For ids h1, r2 and m3 this gives DashboardDetailsRoute{homeId='h1', roomId='r2',
        // moduleId='m3'}; null fields print as null.
        return "DashboardDetailsRoute{homeId='" + this.homeId + '\'' + ", roomId='" + this.roomId + '\'' + ", moduleId='" +
                this.moduleId + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.homeId);
        dest.writeString(this.roomId);
        dest.writeString(this.moduleId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
