/*
 * The product codes are joined with commas, main code first: for example, main A with secondaries
 * B and C gives "A,B,C".
 */
package com.dordatix.android.feedbackcenter

data class ProductTypes(
    val productType: ProductType,
    val secondaryProductTypes: List<ProductType>
) {
    fun getProductCodes(): String {
      return listOf(productType.code)
        .plus(secondaryProductTypes.map { it.code })
        .joinToString(",")
    }
}
