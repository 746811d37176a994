/*
 * Bundles integer sort values keyed by brand and by category into one parcelable value, so it can
 * travel in a Bundle or Intent; DEFAULT supplies a preset.
 */
package com.dordatix.base.kit

import android.os.Parcelable
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductOrderCustomization(
    val brandSortValue: Map<Brand, Int>,
    val categorySortValue: Map<Category, Int>
) : Parcelable {
    companion object {
        /**
         * Values rise by one per entry: brands run from -6 to 0 and categories from -8 to -1, so
         * no two keys in either map share a value.
         */
        val DEFAULT = ProductOrderCustomization(
            mapOf(
                Brand.FIRST to -6,
                Brand.SECOND to -5,
                Brand.THIRD to -4,
                Brand.FOURTH to -3,
                Brand.FIFTH to -2,
                Brand.SIXTH to -1,
                Brand.SEVENTH to 0
            ),
            mapOf(
                Category.FIRST to -8,
                Category.SECOND to -7,
                Category.THIRD to -6,
                Category.FOURTH to -5,
                Category.FIFTH to -4,
                Category.SIXTH to -3,
                Category.SEVENTH to -2,
                Category.EIGHTH to -1
            )
        )
    }
}
