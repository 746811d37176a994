/*
 * Route that wraps an Intent under a fixed id and type and can be restored from a parcel; equality
 * uses Intent.equals, and the hash is the intent's hash times 31.
 */
package com.dordatix.base.kit.routing;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class GuardRoute extends Route {
    public static final Parcelable.Creator<GuardRoute> CREATOR = new Parcelable.Creator<GuardRoute>() {
        @Override
        public final GuardRoute createFromParcel(Parcel parcel) {
            return new GuardRoute(parcel);
        }

        @Override
        public final GuardRoute[] newArray(int size) {
            return new GuardRoute[size];
        }
    };
    public final Intent intent;

    public GuardRoute(Intent intent) {
        super("GUARD_FORWARD_ACTIVITY_ROUTE_ID", "GUARD_FORWARD_ACTIVITY_ROUTE");
        this.intent = intent;
    }

    public GuardRoute(Parcel parcel) {
        super(parcel);
        // The intent is read straight from the parcel through Intent.CREATOR, matching the
        // untagged Intent.writeToParcel call below, so it must follow the two base strings.
        this.intent = Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && GuardRoute.class == obj.getClass()) {
            return this.intent.equals(((GuardRoute) obj).intent);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Intent intent = this.intent;
        // An intent whose hash is 2 gives 62; a null intent gives 0.
        return (intent != null ? intent.hashCode() : 0) * 31;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        super.writeToParcel(parcel, flag);
        // Requires a non-null intent; it is written inline with no class marker.
        this.intent.writeToParcel(parcel, flag);
    }
}
