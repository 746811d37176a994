package com.dordatix.android.feedbackcenter.report

import android.os.Parcel
import android.os.Parcelable

/**
 * A bundle containing the information to build a report.
 *
 * @param category the [category] of the report.
 * @param message the [message] the user wrote.
 * @param includeLogs defines if you want the user's logs to be included in the report.
 */
data class Report(@JvmField val category: String, @JvmField val message: String, val includeLogs: Boolean, @JvmField val attachments: Array<String>?) :
    Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side
     * mismatches every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.run {
            readString()!!
        },
        parcel.run {
            readString()!!
        },
        parcel.readByte() == 1.toByte(),
        parcel.createStringArray()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(message)
        // The boolean is stored as one byte, 1 for true. The reading side treats any other byte as
        // false.
        parcel.writeByte(if (includeLogs) 1 else 0)
        parcel.writeStringArray(attachments)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Report> {
        override fun createFromParcel(parcel: Parcel): Report = Report(parcel)

        override fun newArray(size: Int): Array<Report?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Report

        if (includeLogs != other.includeLogs) return false
        if (category != other.category) return false
        if (message != other.message) return false
        // Arrays are compared by content, so two reports with the same attachment paths are equal.
        // Null attachments match only null.
        if (!attachments.contentEquals(other.attachments)) return false

        return true
    }

    /**
     * Must agree with equals: content hash of attachments, and 0 when there are none.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (if (includeLogs) 1 else 0)
        result = 31 * result + (attachments?.contentHashCode() ?: 0)
        return result
    }
}
