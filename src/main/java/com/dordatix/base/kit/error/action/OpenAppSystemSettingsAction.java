/*
 * Parcelable error action with no fields of its own, whose instances are equal when their
 * inherited text is equal; here it is only built from a parcel.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenAppSystemSettingsAction extends FormattedErrorAction {
    public static final Parcelable.Creator<OpenAppSystemSettingsAction> CREATOR = new Parcelable.Creator<OpenAppSystemSettingsAction>() {
        public OpenAppSystemSettingsAction createFromParcel(Parcel parcel) {
            return new OpenAppSystemSettingsAction(parcel);
        }

        public OpenAppSystemSettingsAction[] newArray(int i) {
            return new OpenAppSystemSettingsAction[i];
        }
    };

    @Override
    public final boolean equals(Object obj) {
        // The instanceof check lets subclass instances compare equal too; hashCode uses the same
        // text, so equal actions hash alike.
        return (obj instanceof OpenAppSystemSettingsAction) && ((OpenAppSystemSettingsAction) obj).text.equals(this.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    public OpenAppSystemSettingsAction(Parcel parcel) {
        super(parcel);
    }
}
