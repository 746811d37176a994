/*
 * Holds the product types, user email and two flags behind a rating prompt, as a parcelable value
 * type. writeToParcel flattens the ProductTypes into one list of codes, with the primary first and
 * the secondaries after it, then writes the email and both booleans as ints. CREATOR reads the
 * fields back in that same order and rebuilds ProductTypes from the codes. equals and hashCode
 * both use all four fields.
 */
package com.dordatix.android.feedbackcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.common.base.Objects

import kotlin.jvm.JvmField

data class RatingInfo constructor(
        val productTypes: ProductTypes,
        val userEmail: String,
        val showNewsletterCheckbox: Boolean,
        val fromUser: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || RatingInfo::class.java != other.javaClass) {
            return false
        }

        val that = other as RatingInfo
        return !(showNewsletterCheckbox != that.showNewsletterCheckbox
                || fromUser != that.fromUser
                || productTypes != that.productTypes
                || userEmail != that.userEmail)

    }

    override fun hashCode() = Objects.hashCode(productTypes, userEmail, showNewsletterCheckbox, fromUser)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region PARCELABLE
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Suppress("ComplexMethod")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside apply, productTypes still means the property, because the local being declared is
        // not yet in scope; a primary A with secondaries B and C gives [A, B, C].
        val productTypes = mutableListOf<String>().apply {
            add(productTypes.productType.code)
            productTypes.secondaryProductTypes.forEach {
                add(it.code)
            }
        }
        // The write order here must match the read order in createFromParcel exactly.
        dest.writeStringList(productTypes)
        dest.writeString(userEmail)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back by comparing with
        // 1.
        dest.writeInt(if (showNewsletterCheckbox) 1 else 0)
        dest.writeInt(if (fromUser) 1 else 0)
    }

    companion object {

        /**
         * Instance of the [Parcelable.Creator]<RatingInfo> associated with the custom [RatingInfo]
         * class, so the ratingInfo can be unmarshalled from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RatingInfo> = object : Parcelable.Creator<RatingInfo> {
            override fun createFromParcel(source: Parcel): RatingInfo {
                val productTypes = mutableListOf<String>()
                source.readStringList(productTypes)
                // Index 0 is always present for parcels written by writeToParcel, because the
                // primary code is always added first.
                val productType = productTypes[0].let {
                    ProductType.fromCode(it)
                }
                val secondaryProductTypes = mutableListOf<ProductType>().apply {
                    // A list of size 1 means no secondaries and leaves this list empty.
                    if (productTypes.size > 1) {
                        productTypes.subList(1, productTypes.size).forEach {
                            add(ProductType.fromCode(it))
                        }
                    }
                }
                return RatingInfo(
                        ProductTypes(productType, secondaryProductTypes),
                        source.readString() ?: "",
                        1 == source.readInt(),
                        1 == source.readInt()
                )
            }

            override fun newArray(size: Int): Array<RatingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    // endregion
}
