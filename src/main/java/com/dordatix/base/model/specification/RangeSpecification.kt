/*
 * Describes a numeric range by its bounds and an optional step, made Parcelable so it can travel
 * in a Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dordatix.base.model.specification

import android.os.Parcel
import android.os.Parcelable

data class RangeSpecification(
    /**
     * Minimal allowed value.
     */
    val min: Float,
    /**
     * Maximal allowed value.
     */
    val max: Float,
    /**
     * The step gap between values.
     */
    val step: Float?,
) : Parcelable {
    /**
     * Reads min, max and step in the order they were written; writeValue stores each Float boxed,
     * so a null step is read back as null.
     */
    constructor(parcel: Parcel) : this(
        min = parcel.readValue(Float::class.java.classLoader) as Float,
        max = parcel.readValue(Float::class.java.classLoader) as Float,
        step = parcel.readValue(Float::class.java.classLoader) as Float?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(min)
        parcel.writeValue(max)
        parcel.writeValue(step)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static field to rebuild instances through the Parcel constructor.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeSpecification> = object : Parcelable.Creator<RangeSpecification> {
            override fun createFromParcel(parcel: Parcel): RangeSpecification {
                return RangeSpecification(parcel)
            }

            override fun newArray(size: Int): Array<RangeSpecification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
