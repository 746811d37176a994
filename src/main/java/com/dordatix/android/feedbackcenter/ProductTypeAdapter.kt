/*
 * Shows one plain TextView row per ProductTypes entry, labelled from its main product type's
 * string resource, and reports a tapped row's entry to itemListener.
 */
package com.dordatix.android.feedbackcenter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row per product types of the request, named by the main type's official name.
 */
class ProductTypeAdapter : RecyclerView.Adapter<ProductTypeAdapter.ItemViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var productTypes: List<ProductTypes> = emptyList()
    var itemListener: ProductTypeItemListener? = null
    var choiceListener: ProductTypeSelectionListener? = null

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = productTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = productTypes[position]
        // Passing an Int to setText treats it as a string resource id.
        holder.textView.setText(item.productType.officialNameRes)
        // The listener is read at click time, so taps do nothing while it is null and one set
        // later still takes effect.
        holder.textView.setOnClickListener { itemListener?.onProductTypesClicked(item) }
    }
}
