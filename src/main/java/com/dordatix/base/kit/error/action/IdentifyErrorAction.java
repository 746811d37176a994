/*
 * Parcelable error action that carries a home id and a module id, exposed through getHomeId and
 * getModuleId, on top of the base action's parcelled state. Equality and hashing use only these
 * two strings.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class IdentifyErrorAction extends FormattedErrorAction {
    /**
     * Rebuilds instances through the parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<IdentifyErrorAction> CREATOR = new Parcelable.Creator<IdentifyErrorAction>() {
        public IdentifyErrorAction createFromParcel(Parcel parcel) {
            return new IdentifyErrorAction(parcel);
        }

        public IdentifyErrorAction[] newArray(int i) {
            return new IdentifyErrorAction[i];
        }
    };
    public final String actionId;
    public final String actionLabel;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance is never equal to an
        // IdentifyErrorAction, unlike an instanceof check.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IdentifyErrorAction that = (IdentifyErrorAction) obj;
        if (!this.actionId.equals(that.actionId)) {
            return false;
        }
        return this.actionLabel.equals(that.actionLabel);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(actionId) + hash(actionLabel); for example, ids hashing to 2 and 3
        // give 65.
        return (this.actionId.hashCode() * 31) + this.actionLabel.hashCode();
    }

    @Override // com.dordatix.base.model.error.FormattedErrorAction, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Base state goes first, then actionId, then actionLabel; the parcel constructor reads
        // them back in that same order.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.actionId);
        parcel.writeString(this.actionLabel);
    }

    /** The home of the module to identify (IdentifyBehavior looks the module up by home and module id). */
    public final String getHomeId() {
        return this.actionId;
    }

    /** The module to identify. */
    public final String getModuleId() {
        return this.actionLabel;
    }

    public IdentifyErrorAction(Parcel parcel) {
        super(parcel);
        this.actionId = parcel.readString();
        this.actionLabel = parcel.readString();
    }
}
