/*
 * A parcelable error action with no fields of its own; all of its data is read by
 * FormattedErrorAction from the parcel. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.dordatix.keystore;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class ForgotKeyStorePinErrorAction extends FormattedErrorAction {

    public static final Parcelable.Creator<ForgotKeyStorePinErrorAction> CREATOR = new
            Parcelable.Creator<ForgotKeyStorePinErrorAction>() {
                @Override
                public ForgotKeyStorePinErrorAction createFromParcel(Parcel source) {
                    return new ForgotKeyStorePinErrorAction(source);
                }

                @Override
                public ForgotKeyStorePinErrorAction[] newArray(int size) {
                    return new ForgotKeyStorePinErrorAction[size];
                }
            };

    public ForgotKeyStorePinErrorAction(Parcel source) {
        super(source);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // No fields are compared, so any two instances of exactly this class are equal, while an
        // instance of a subclass never equals one of this class.
        return true;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which treats all instances of this class as equal.
        return 0;
    }
}
