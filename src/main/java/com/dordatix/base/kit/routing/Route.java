/*
 * Base for parcelable routes. Each route carries a route id and a type, which are parcelled first
 * so that subclasses append their own fields after them. buildLaunchIntent wraps the route in the
 * app's launch intent.
 */
package com.dordatix.base.kit.routing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

abstract class Route implements Parcelable {
    public final String routeId;
    public final String routeType;

    public Route(String routeId, String routeType) {
        this.routeId = routeId;
        this.routeType = routeType;
    }

    public Route(Parcel parcel) {
        this.routeId = parcel.readString();
        this.routeType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Intent buildLaunchIntent(Context context) {
        // Returns null when the package has no launch intent, and in that case no extras or flags
        // are set.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_ROUTE_TYPE", this.routeType);
            bundle.putParcelable("EXTRA_ROUTE_CONTENT", this);
            intent.putExtras(bundle);
            // These flags start the launch activity in a new task after clearing any existing one,
            // rather than stacking it on the current screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.routeId);
        parcel.writeString(this.routeType);
    }
}
