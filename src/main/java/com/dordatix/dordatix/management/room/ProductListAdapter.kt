/*
 * Shows a RoomFeed as a RecyclerView list that mixes section headers and product rows.
 * getItemViewType reads the feed's headerPositions and productPositions to pick a type for each
 * position. onCreateViewHolder builds the matching view, and onBindViewHolder reads the same
 * position maps again to fill it. Since items is a plain property with no setter logic, whoever
 * assigns a new feed must also notify the adapter.
 */
package com.dordatix.dordatix.management.room

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.ProductClickListener
import app.room.RoomFeed
import com.dordatix.android.kit.weather.management.product.ProductView
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView

class ProductListAdapter : RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    var listener: OnProductSelectedListener? = null

    var items: RoomFeed? = null

    override fun getItemCount(): Int = items?.itemCount ?: 0

    /**
     * A nonzero header entry wins over a product entry at the same position, and a position with
     * neither throws. With no feed, getItemCount returns 0, so the MINIMUM_TYPE fallback is not
     * asked for in practice.
     */
    override fun getItemViewType(position: Int) = items?.let {
        when {
            it.headerPositions[position] != 0 -> TYPE_HEADER
            it.productPositions[position] != null -> TYPE_PRODUCT
            else -> throw IllegalStateException(
                "View type not found at position: $position"
            )
        }
    } ?: MINIMUM_TYPE

    /**
     * One full-width, wrap-height LayoutParams is made for each created view and handed to
     * defineLayout as its receiver.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ).defineLayout(parent, viewType)

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        items?.let {
            // Switches on the holder's stored type rather than recomputing it, so the field set
            // for that type in the holder is the one used.
            when (holder.itemViewType) {
                TYPE_HEADER -> holder.headerView?.setText(it.headerPositions[position])
                TYPE_PRODUCT -> holder.productView?.setViewModel(it.productPositions[position])
                else -> throw IllegalStateException("View type not handled: ${holder.itemViewType}")
            }
        }
    }

    private fun RecyclerView.LayoutParams.defineLayout(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEADER -> ProductViewHolder(
            SettingsSectionHeaderView(parent.context, null).apply {
                layoutParams = this@defineLayout
            }
        )
        TYPE_PRODUCT -> ProductViewHolder(
            ProductView(parent.context, null).apply {
                layoutParams = this@defineLayout
                setProductListener(
                    ProductClickListener(
                        this@ProductListAdapter
                    )
                )
            }
        )
        else -> throw IllegalStateException("View type not handled: $viewType")
    }

    /**
     * The init block stores itemView in whichever field matches its class and leaves the other
     * null, which is why binding uses safe calls.
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var headerView: SettingsSectionHeaderView? = null

        var productView: ProductView? = null

        init {
            when (itemView) {
                is SettingsSectionHeaderView -> headerView = itemView
                is ProductView -> productView = itemView
            }
        }
    }

    interface OnProductSelectedListener {
        fun onProductSelected(module: WeatherModule)
    }

    private companion object {

        const val MINIMUM_TYPE = 0

        const val TYPE_HEADER = 1

        const val TYPE_PRODUCT = 2
    }
}
