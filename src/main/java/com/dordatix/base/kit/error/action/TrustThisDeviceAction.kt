/*
 * Parcelable error action that adds no fields to FormattedErrorAction, so only the superclass
 * writes parcel data. Its CREATOR rebuilds it from a parcel, and equality is by type alone: any
 * two instances are equal and hash to 0.
 */
package com.dordatix.base.kit.error.action

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

/**
 * The parcel may be null; it is handed unchanged to the superclass constructor.
 */
class TrustThisDeviceAction(parcel: Parcel?) : FormattedErrorAction(parcel) {
    override fun equals(other: Any?): Boolean {
        return other is TrustThisDeviceAction
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TrustThisDeviceActionCreator()
    }

    class TrustThisDeviceActionCreator : Parcelable.Creator<TrustThisDeviceAction> {
        override fun createFromParcel(parcel: Parcel): TrustThisDeviceAction {
            return TrustThisDeviceAction(parcel)
        }

        override fun newArray(size: Int): Array<TrustThisDeviceAction?> {
            return arrayOfNulls(size)
        }
    }
}
