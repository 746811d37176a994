/*
 * Identifies a brand by a string id and marks whether it offers a single product. The companion
 * holds the predefined brands. The id also serves as the key for looking up the brand's drawable
 * and string resources by name at runtime.
 */
package com.dordatix.base.kit.install

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

/**
 * As a data class, two Brand values with the same id and flag are equal.
 */
@Parcelize
data class Brand(
    val id: String,
    val singleProduct: Boolean
) : Parcelable {

    internal companion object {
        @JvmField
        internal val DORDATIX = Brand(
            id = "dordatix",
            singleProduct = false
        )
        @JvmField
        internal val LEGRAND = Brand(
            id = "legrand",
            singleProduct = false
        )
        @JvmField
        internal val BTICINO = Brand(
            id = "bticino",
            singleProduct = false
        )
        @JvmField
        internal val BUBENDORFF = Brand(
            id = "bubendorff",
            singleProduct = false
        )
        /**
         * Of the predefined brands, this is the only one with singleProduct set to true.
         */
        @JvmField
        internal val SOMFY = Brand(
            id = "somfy",
            singleProduct = true
        )
        @JvmField
        internal val VELUX = Brand(
            id = "velux",
            singleProduct = false
        )
        @JvmField
        internal val MULLER = Brand(
            id = "muller",
            singleProduct = false
        )

        @JvmField
        internal val ALDES = Brand(
            id = "aldes",
            singleProduct = false
        )
        /**
         * This and the vals below carry no internal modifier, but the internal companion still
         * keeps them inside the module.
         */
        @JvmField
        val LEGRAND_LNCA = Brand(
            id = "legrand_lnca",
            singleProduct = false
        )
        @JvmField
        val ZIGBEE3 = Brand(
            id = "zigbee3",
            singleProduct = false
        )
        @JvmField
        val HDL = Brand(
            id = "hdl",
            singleProduct = false
        )

        @JvmField
        val ENSTO = Brand(
            id = "ensto",
            singleProduct = false
        )
    }

    /**
     * The resource is found by name, for example "picto_brand_somfy" for SOMFY. getIdentifier
     * returns 0 when the app package has no drawable with that name.
     */
    @DrawableRes
    fun getPictoResId(context: Context): Int {
        return context.resources.getIdentifier(
            "picto_brand_$id",
            "drawable",
            context.packageName
        )
    }

    @StringRes
    fun getNameResId(context: Context): Int {
        // The name is built the same way, for example "name_brand_velux". The result is 0 if no
        // such string resource exists.
        return context.resources.getIdentifier("name_brand_$id", "string", context.packageName)
    }
}
