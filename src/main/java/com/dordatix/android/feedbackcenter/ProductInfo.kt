/*
 * Pairs a product's ProductTypes with an optional setup date; the secondary constructor wraps a
 * single type with an empty secondary list.
 */
package com.dordatix.android.feedbackcenter

import java.util.ArrayList

data class ProductInfo(val productTypes: ProductTypes, val setupDate: Long?) {

  constructor(productType: ProductType, setupDate: Long?) : this(
    ProductTypes(productType, ArrayList()),
    setupDate
  )
}
