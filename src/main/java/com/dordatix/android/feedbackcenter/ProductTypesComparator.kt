package com.dordatix.android.feedbackcenter

import java.util.Comparator

// Compares by the ordinal of the main product type
class ProductTypesComparator : Comparator<ProductTypes> {
  override fun compare(o1: ProductTypes, o2: ProductTypes): Int {
    // Ordinals are non-negative, so the subtraction cannot overflow. Ties compare equal and keep
    // their order in a stable sort.
    return o1.productType.ordinal - o2.productType.ordinal
  }
}
