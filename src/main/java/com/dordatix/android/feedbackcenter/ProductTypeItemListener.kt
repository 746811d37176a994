package com.dordatix.android.feedbackcenter

/**
 * Passes a clicked product type row on to the adapter's choice listener.
 */
class ProductTypeItemListener(val adapter: ProductTypeAdapter) {

    fun onProductTypesClicked(productTypes: ProductTypes) {
        adapter.choiceListener?.onProductTypesSelected(productTypes)
    }
}
