/*
 * Marks an error action that can only be restored from a Parcel, through the superclass
 * constructor; all instances of this exact class compare equal to one another.
 */
package com.dordatix.basekeystore.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class ForgotKeyStorePinErrorAction extends FormattedErrorAction {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only the class is compared, so any two instances of exactly this class are equal, and
        // the constant hashCode() of 0 keeps that consistent.
        if (o == null || getClass() != o.getClass()) return false;

        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public ForgotKeyStorePinErrorAction(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ForgotKeyStorePinErrorAction> CREATOR = new Parcelable.Creator<ForgotKeyStorePinErrorAction>() {
        @Override
        public ForgotKeyStorePinErrorAction createFromParcel(Parcel in) {
            return new ForgotKeyStorePinErrorAction(in);
        }

        @Override
        public ForgotKeyStorePinErrorAction[] newArray(int size) {
            return new ForgotKeyStorePinErrorAction[size];
        }
    };
}
