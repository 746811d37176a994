package com.dordatix.base.kit

import android.os.Parcelable
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import kotlinx.parcelize.Parcelize

/**
 * This class contains the rules to order products in lists
 *
 * @property brandSortValue Map that contains as key the [Brand] and as value the sort value
 * @property categorySortValue Map that contains as key the [Category] and as value the sort value
 */
@Parcelize
data class ProductListOrder(
    val brandSortValue: Map<Brand, Int>,
    val categorySortValue: Map<Category, Int>
) : Parcelable
