/*
 * Parcelable error action that pairs a StatusError with two strings, itemId and itemName, filled
 * either from a Module (its id and home id) or from a SyncState (its device id and device name).
 * Both constructors label the action with the KIT__OK string and pass 1 and true to the base
 * class. toNetfluxAction turns the stored values into a RemoveAsyncErrorFromModuleAction, and the
 * fields travel through parcels after the base state.
 */
package com.dordatix.base.kit.error.action;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.dordatix.R;

import com.dordatix.base.model.module.Module;

public class RemoveAsyncErrorErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<RemoveAsyncErrorErrorAction> CREATOR = new Parcelable.Creator<RemoveAsyncErrorErrorAction>() {
        public RemoveAsyncErrorErrorAction createFromParcel(Parcel parcel) {
            return new RemoveAsyncErrorErrorAction(parcel);
        }

        public RemoveAsyncErrorErrorAction[] newArray(int i) {
            return new RemoveAsyncErrorErrorAction[i];
        }
    };
    public final String itemId;
    public final String itemName;
    public final StatusError statusError;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rather than getClass, so subclass instances can compare equal; each field is
        // then compared null-safely, with two nulls counting as equal.
        if (!(obj instanceof RemoveAsyncErrorErrorAction)) {
            return false;
        }
        RemoveAsyncErrorErrorAction other = (RemoveAsyncErrorErrorAction) obj;
        if (this.statusError == null ? other.statusError != null : !this.statusError.equals(other.statusError)) {
            return false;
        }
        if (this.itemId == null ? other.itemId != null : !this.itemId.equals(other.itemId)) {
            return false;
        }
        if (this.itemName == null ? other.itemName != null : !this.itemName.equals(other.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Null fields hash as 0 and the result is (hash(statusError) * 31 + hash(itemId)) * 31 +
        // hash(itemName); with only itemId set and hashing to 5, that is 5 * 31 = 155.
        int hashCode = ((this.statusError != null ? this.statusError.hashCode() : 0) * 31) + (this.itemId != null ? this.itemId.hashCode() : 0);
        String str = this.itemName;
        if (str != null) {
            result = str.hashCode();
        }
        return (hashCode * 31) + result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // After the base state the order is statusError, itemId, itemName; the parcel constructor
        // reads in this exact order, so changing one side alone misreads the parcel.
        parcel.writeParcelable(this.statusError, i);
        parcel.writeString(this.itemId);
        parcel.writeString(this.itemName);
    }

    public RemoveAsyncErrorErrorAction(Context context, Module module, StatusError statusError) {
        super(context.getString(R.string.KIT__OK), 1, true);
        this.itemId = module.id();
        // itemName carries the module's home id: toNetfluxAction reads it so, as the SyncState constructor fills it.
        this.itemName = module.homeId();
        this.statusError = statusError;
    }

    /** The module state's device id and name stand for the module (ErrorFormatter's async errors). */
    public RemoveAsyncErrorErrorAction(Context context, app.sync.SyncState module, StatusError statusError) {
        super(context.getString(R.string.KIT__OK), 1, true);
        this.itemId = module.deviceId();
        this.itemName = module.deviceName();
        this.statusError = statusError;
    }

    public RemoveAsyncErrorErrorAction(Parcel parcel) {
        super(parcel);
        // StatusError's own class loader is passed so the nested parcelable can be instantiated
        // when unparcelling.
        this.statusError = (StatusError) parcel.readParcelable(StatusError.class.getClassLoader());
        this.itemId = parcel.readString();
        this.itemName = parcel.readString();
    }

    /**
     * The netflux action RemoveAsyncErrorErrorBehavior dispatches: removes this status error from
     * the module (itemId) of the home that itemName holds (the module state's home id, see above).
     */
    public final com.dordatix.base.netflux.actions.parameters.RemoveAsyncErrorFromModuleAction toNetfluxAction() {
        // itemName is passed as the first argument and itemId as the second, with the status error
        // unchanged.
        return new com.dordatix.base.netflux.actions.parameters.RemoveAsyncErrorFromModuleAction(this.itemName, this.itemId, this.statusError);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
