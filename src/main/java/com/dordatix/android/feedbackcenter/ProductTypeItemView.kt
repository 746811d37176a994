package com.dordatix.android.feedbackcenter

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * One row of the product type chooser. A click (ProductTypeClickListener kind 0) hands its product
 * types through the adapter's item listener to the rating view, which rates them and drops the
 * chooser.
 */
class ProductTypeItemView(context: Context) : AppCompatTextView(context) {

    var listener: ProductTypeItemListener? = null

    var productTypes: ProductTypes? = null

    init {
        setOnClickListener(ProductTypeClickListener(0, this))
    }
}
