package com.dordatix.android.feedbackcenter

/**
 * Hands the product types chosen in the adapter to the choice view's listener.
 */
class ProductTypeSelectionListener(val choiceView: ProductTypeChoiceView) {

    fun onProductTypesSelected(productTypes: ProductTypes) {
        choiceView.productTypeChoiceListener?.onProductTypesSelected(productTypes)
    }
}
