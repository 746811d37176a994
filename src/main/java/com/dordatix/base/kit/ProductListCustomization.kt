package com.dordatix.base.kit

import android.os.Parcelable
import app.sync.ModuleType
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import kotlinx.parcelize.Parcelize

/**
 * Class that contains the configuration needed to sort a list of products and to know the types of
 * module that must be blacklisted
 *
 * @property productListOrder [ProductListOrder] that defines the logic to sort the elements
 * in the list
 * @property blacklistedModuleTypes List of blacklisted [ModuleType]
 */
@Parcelize
data class ProductListCustomization(
    val productListOrder: ProductListOrder,
    val blacklistedModuleTypes: List<ModuleType>
) : Parcelable {

    /**
     * LNCA brands and categories get the smallest values in their maps. All values are zero or
     * below and increase in the listed order. Brands or categories absent from the maps have no
     * value here. The empty list means no module type is blacklisted by default.
     */
    companion object {
        /**
         * Contains the default configuration of product list ordering
         */
        val DEFAULT =
            ProductListCustomization(
                ProductListOrder(
                    mapOf(
                        Brand.LEGRAND_LNCA to -7,
                        Brand.LEGRAND to -6,
                        Brand.BTICINO to -5,
                        Brand.DORDATIX to -4,
                        Brand.BUBENDORFF to -3,
                        Brand.SOMFY to -2,
                        Brand.HDL to -1,
                        Brand.ENSTO to 0
                    ),
                    mapOf(
                        Category.WIRELESS_LNCA to -8,
                        Category.SWITCH_LNCA to -7,
                        Category.SOCKET_LNCA to -6,
                        Category.WIRELESS to -5,
                        Category.SWITCH to -4,
                        Category.SOCKET to -3,
                        Category.ROLLER to -2,
                        Category.ELECTRICPANEL to -1
                    )
                ), emptyList()
            )
    }
}
