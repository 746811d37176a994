/*
 * Parcelable error action that adds a list of permission names and a reason string to the
 * FormattedErrorAction fields. The constructor reads both back in the same order writeToParcel
 * writes them: superclass fields, then the list, then the reason.
 */
package com.dordatix.base.kit.error.action

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction
import java.util.ArrayList

/**
 * Error and action mapped together to inform the user that a permission is needed to execute current action.
 */
class AskPermissionAction(parcel: Parcel) : FormattedErrorAction(parcel) {
    val permissions = ArrayList<String>()
    val reason: String

    /**
     * Equality treats permissions as a set: order and duplicates don't matter, and reason and
     * superclass state are ignored. hashCode hashes that same set to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is AskPermissionAction
                && other.permissions.containsAll(this.permissions)
                && this.permissions.containsAll(other.permissions)
    }

    override fun hashCode(): Int {
        return permissions.toSet().hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(permissions)
        parcel.writeString(reason)
    }

    /**
     * Runs after permissions is created and after the superclass constructor has consumed its
     * fields. A null reason is read as an empty string.
     */
    init {
        parcel.readList(permissions, String::class.java.classLoader)
        reason = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AskPermissionActionCreator()
    }

    class AskPermissionActionCreator : Parcelable.Creator<AskPermissionAction> {
        override fun createFromParcel(parcel: Parcel): AskPermissionAction {
            return AskPermissionAction(parcel)
        }

        override fun newArray(size: Int): Array<AskPermissionAction?> {
            return arrayOfNulls(size)
        }
    }
}
