package com.dordatix.android.feedbackcenter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Chooser of the product types to rate, shown in the rating view's card when a request holds
 * more than one. The chosen types go to productTypeChoiceListener.
 */
class ProductTypeChoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var productTypeChoiceListener: ProductTypeChoiceListenerAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }
}
