/*
 * Parcelable error action that carries an Intent after the FormattedErrorAction fields, in the
 * same position for reading and writing. Every instance equals every other and hashes to 0, so the
 * Intent never affects equality or set membership.
 */
package com.dordatix.base.kit.error.action

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

class ReloadActivityAfterRoutingAction(parcel: Parcel) : FormattedErrorAction(parcel) {
    /**
     * Read during construction, right after the superclass constructor, matching where
     * writeToParcel places it.
     */
    val intent: Intent = Intent.CREATOR.createFromParcel(parcel)

    override fun equals(other: Any?): Boolean {
        return other is ReloadActivityAfterRoutingAction
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        intent.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReloadActivityAfterRoutingAction> {
            override fun createFromParcel(source: Parcel): ReloadActivityAfterRoutingAction {
                return ReloadActivityAfterRoutingAction(source)
            }

            override fun newArray(size: Int): Array<ReloadActivityAfterRoutingAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
