/*
 * Route that carries one Uri under a fixed id and type; it can be launched through Route's intent
 * helper and restored from a parcel. Equality and hash depend only on the uri.
 */
package com.dordatix.base.kit.routing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppLinkRoute extends Route {
    public static final Parcelable.Creator<AppLinkRoute> CREATOR = new Parcelable.Creator<AppLinkRoute>() {
        @Override
        public final AppLinkRoute createFromParcel(Parcel parcel) {
            return new AppLinkRoute(parcel);
        }

        @Override
        public final AppLinkRoute[] newArray(int size) {
            return new AppLinkRoute[size];
        }
    };
    public final Uri uri;

    public AppLinkRoute(Uri uri) {
        super("KIT_APPLINK_ROUTE_ID", "APPLINK_ROUTE");
        this.uri = uri;
    }

    public AppLinkRoute(Parcel parcel) {
        super(parcel);
        // Read after the base fields, matching the order in writeToParcel; the Uri class loader
        // lets the parcelable be recreated.
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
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
        if (obj != null && AppLinkRoute.class == obj.getClass()) {
            return this.uri.equals(((AppLinkRoute) obj).uri);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Uri uri = this.uri;
        // A null uri hashes to 0.
        return uri != null ? uri.hashCode() : 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        super.writeToParcel(parcel, flag);
        // Written after routeId and routeType, so the parcel constructor reads the same sequence.
        parcel.writeParcelable(this.uri, flag);
    }
}
