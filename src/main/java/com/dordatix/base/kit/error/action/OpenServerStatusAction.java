/*
 * Parcelable error action without fields of its own; the three-argument constructor passes its
 * text, int and flag straight to the base class.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenServerStatusAction extends FormattedErrorAction {
    public static final Parcelable.Creator<OpenServerStatusAction> CREATOR = new Parcelable.Creator<OpenServerStatusAction>() {
        public OpenServerStatusAction createFromParcel(Parcel parcel) {
            return new OpenServerStatusAction(parcel);
        }

        public OpenServerStatusAction[] newArray(int i) {
            return new OpenServerStatusAction[i];
        }
    };


    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal regardless of their inherited text, so hashCode is a fixed
        // 0.
        return obj instanceof OpenServerStatusAction;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    // com.dordatix.base.model.error.FormattedErrorAction, android.os.Parcelable
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writing only the base state keeps the parcel in step with the parcel constructor, which
        // reads nothing extra.
        super.writeToParcel(parcel, i);
    }

    public OpenServerStatusAction(CharSequence charSequence, int i, boolean z) {
        super(charSequence, i, z);
    }

    public OpenServerStatusAction(Parcel parcel) {
        super(parcel);
    }
}
