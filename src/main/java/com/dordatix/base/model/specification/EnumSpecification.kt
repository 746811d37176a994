/*
 * Holds a list of allowed ValueHolder values and an optional default, and makes the pair
 * Parcelable. writeToParcel stores the list and then the default, and the Parcel constructor reads
 * them back in that order, so the two must change together. CREATOR builds instances through that
 * constructor with the type argument fixed to ValueHolder<out Any>.
 */
package com.dordatix.base.model.specification

import android.os.Parcel
import android.os.Parcelable

import app.json.ValueHolder

data class EnumSpecification<T : ValueHolder<out Any>>(
    val values: List<T>,
    val default: T?,
) : Parcelable {
    /**
     * The unchecked casts rely on the parcel holding exactly what writeToParcel put there: the
     * list first, then the possibly null default.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        ArrayList<T>().also { parcel.readList(it, EnumSpecification<*>::values.javaClass.classLoader) },
        parcel.readValue(EnumSpecification<*>::default.javaClass.classLoader) as T?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(values)
        parcel.writeValue(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Type arguments are erased, so any two instances with equal values and default match,
     * whatever their type argument.
     */
    override fun equals(other: Any?): Boolean {
        return other is EnumSpecification<*>
            && this.values == other.values
            && this.default == other.default
    }

    override fun hashCode(): Int {
        var result = values.hashCode()
        // A null default adds 0, so with no default the hash is 31 times values.hashCode().
        result = 31 * result + (default?.hashCode() ?: 0)
        return result
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EnumSpecification<ValueHolder<out Any>>> =
            object : Parcelable.Creator<EnumSpecification<ValueHolder<out Any>>> {
                override fun createFromParcel(parcel: Parcel): EnumSpecification<ValueHolder<out Any>> {
                    return EnumSpecification(parcel)
                }

                override fun newArray(size: Int): Array<EnumSpecification<ValueHolder<out Any>>?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
