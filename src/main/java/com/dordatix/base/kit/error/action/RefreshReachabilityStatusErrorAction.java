/*
 * Carries the home and module ids for a reachability refresh alongside the label that
 * FormattedErrorAction keeps, and moves them through a Parcel: writeToParcel writes the parent's
 * fields and then the two ids, and CREATOR rebuilds the action through the Parcel constructor.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * An error action that asks for the reachability of one module of a home to be refreshed
 * (RefreshReachabilityStatusBehavior dispatches it).
 */
public class RefreshReachabilityStatusErrorAction extends FormattedErrorAction {
    /**
     * The Android framework finds this through its public static name when unparcelling; newArray
     * only sizes an empty array.
     */
    public static final Parcelable.Creator<RefreshReachabilityStatusErrorAction> CREATOR = new Parcelable.Creator<RefreshReachabilityStatusErrorAction>() {
        public RefreshReachabilityStatusErrorAction createFromParcel(Parcel parcel) {
            return new RefreshReachabilityStatusErrorAction(parcel);
        }

        public RefreshReachabilityStatusErrorAction[] newArray(int i) {
            return new RefreshReachabilityStatusErrorAction[i];
        }
    };
    private final String homeId;
    private final String moduleId;

    public RefreshReachabilityStatusErrorAction(CharSequence text, String homeId, String moduleId) {
        super(text);
        this.homeId = homeId;
        this.moduleId = moduleId;
    }

    public RefreshReachabilityStatusErrorAction(Parcel parcel) {
        // The parent's fields must be read first, since they come first in the parcel; reading the
        // ids first would shift every value.
        super(parcel);
        this.homeId = parcel.readString();
        this.moduleId = parcel.readString();
    }

    public String getHomeId() {
        return homeId;
    }

    public String getModuleId() {
        return moduleId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Read back in the same order by the Parcel constructor.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.homeId);
        parcel.writeString(this.moduleId);
    }
}
