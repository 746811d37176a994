/*
 * Parcelable error action with no state beyond its base, built either from display text or from a
 * parcel.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenHostAppAction extends FormattedErrorAction {
    public static final Parcelable.Creator<OpenHostAppAction> CREATOR = new Parcelable.Creator<OpenHostAppAction>() {
        public OpenHostAppAction createFromParcel(Parcel parcel) {
            return new OpenHostAppAction(parcel);
        }

        public OpenHostAppAction[] newArray(int i) {
            return new OpenHostAppAction[i];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every OpenHostAppAction equals every other, so hashCode returns the constant 0 to stay
        // consistent with equals.
        return obj instanceof OpenHostAppAction;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override // com.dordatix.base.model.error.FormattedErrorAction, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the base state is written, matching the parcel constructor, which reads only the
        // base state.
        super.writeToParcel(parcel, i);
    }

    public OpenHostAppAction(CharSequence charSequence) {
        super(charSequence);
    }

    public OpenHostAppAction(Parcel parcel) {
        super(parcel);
    }
}
