/*
 * Holds a mutable rating request: several ProductTypes groups, an optional email, two flags and a
 * timestamp, as a parcelable. writeToParcel writes the group count, then one string list of codes
 * per group (primary first), then the email, both booleans as bytes and the timestamp. CREATOR
 * fills a default instance in exactly that order. Equality and hashing cover all five fields.
 */
package com.dordatix.android.feedbackcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.common.base.Objects

import kotlin.jvm.JvmField

data class RatingRequest constructor(
        var productTypes: List<ProductTypes> = listOf(),
        var userEmail: String? = "",
        var showNewsletterCheckbox: Boolean = false,
        var fromUser: Boolean = false,
        var timestamp: Long = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || RatingRequest::class.java != other.javaClass) {
            return false
        }

        val that = other as RatingRequest
        return !(showNewsletterCheckbox != that.showNewsletterCheckbox
                || fromUser != that.fromUser
                || timestamp != that.timestamp
                || !Objects.equal(productTypes, that.productTypes)
                || !userEmail.equals(that.userEmail))

    }

    /**
     * Hashes the same five fields that equals compares, so equal requests hash alike.
     */
    override fun hashCode() = Objects.hashCode(productTypes, userEmail, showNewsletterCheckbox, fromUser, timestamp)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region PARCELABLE
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Suppress("ComplexMethod")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells the reader how many string lists follow; two groups write 2 and
        // then two lists.
        dest.writeInt(productTypes.size)
        for (productTypes in productTypes) {
            val productTypesAsString = mutableListOf<String>().apply {
                add(productTypes.productType.code)
                productTypes.secondaryProductTypes.forEach {
                    add(it.code)
                }
            }
            dest.writeStringList(productTypesAsString)
        }
        dest.writeString(userEmail)
        // Booleans are bytes here but ints in RatingInfo, so the two parcel formats cannot be read
        // with each other's code.
        dest.writeByte((if (showNewsletterCheckbox) 1 else 0).toByte())
        dest.writeByte((if (fromUser) 1 else 0).toByte())
        dest.writeLong(timestamp)
    }

    companion object {

        /**
         * Instance of the [Parcelable.Creator]<RatingRequest> associated with the custom [RatingRequest]
         * class, so the ratingRequest can be unmarshalled from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RatingRequest> = object : Parcelable.Creator<RatingRequest> {
            override fun createFromParcel(source: Parcel): RatingRequest {
                // Starts from the all-default instance and overwrites every field from the parcel.
                return RatingRequest().apply {

                    // Despite its name, this collects every group read, each with its primary and
                    // secondaries.
                    val secondaryProductTypes = mutableListOf<ProductTypes>()
                    val productTypesSize = source.readInt()
                    for (i in 0 until productTypesSize) {
                        val readProductTypes = mutableListOf<String>()
                        source.readStringList(readProductTypes)
                        // Index 0 is the group's primary code, which writeToParcel always adds
                        // first.
                        val productType = readProductTypes[0].let {
                            ProductType.fromCode(it)
                        }
                        val secondaryProductTypesTmp = mutableListOf<ProductType>().apply {
                            if (readProductTypes.size > 1) {
                                readProductTypes.subList(1, readProductTypes.size).forEach {
                                    add(ProductType.fromCode(it))
                                }
                            }
                        }
                        secondaryProductTypes.add(ProductTypes(productType, secondaryProductTypesTmp))
                    }

                    this.productTypes = secondaryProductTypes
                    // Unlike RatingInfo, a null email stays null here.
                    this.userEmail = source.readString()
                    this.showNewsletterCheckbox = (source.readByte() == 1.toByte())
                    this.fromUser = (source.readByte() == 1.toByte())
                    // The timestamp is read last, matching its position as the final write.
                    this.timestamp = source.readLong()
                }
            }

            override fun newArray(size: Int): Array<RatingRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
    // endregion

    class Builder {
        /**
         * This starts as null, unlike the empty-list default of RatingRequest.productTypes.
         */
        var productTypes: List<ProductTypes>? = null
        var userEmail: String? = null
        var showNewsletterCheckbox: Boolean = false
        var timestamp: Long = 0
    }

}
