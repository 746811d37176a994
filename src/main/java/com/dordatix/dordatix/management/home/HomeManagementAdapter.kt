/*
 * Turns a HomeFeed into a flat RecyclerView list of section headers, rooms, products and two fixed
 * cells, one for creating a room and one for the default room. getItemViewType classifies each
 * position by checking the feed's position tables in a fixed order. onCreateViewHolder builds the
 * matching custom view and wires its clicks to listener. onBindViewHolder reads the same tables
 * again to fill in header text and room and product models. The feed is read on every call, so its
 * position tables must stay consistent with itemCount between classification and binding.
 */
package com.dordatix.dordatix.management.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.kit.weather.management.product.ProductView
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.android.netatui.ui.settings.SettingsSectionHeaderView
import com.dordatix.dordatix.management.room.CreateRoomView
import com.dordatix.dordatix.management.room.DefaultRoomView
import com.dordatix.dordatix.management.room.RoomView
import app.home.settings.HomeFeed

/**
 * View type ids start at 1; 0 is what getItemViewType returns with no feed, and onCreateViewHolder
 * has no case for it.
 */
private const val HEADER_VIEW_ROW = 1
private const val ROOM_VIEW_ROW = 2
private const val PRODUCT_VIEW_ROW = 3
private const val CREATE_ROOM_VIEW_ROW = 4
private const val DEFAULT_ROOM_VIEW_ROW = 5

internal class HomeManagementAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AdapterListener {
        /**
         * Called when a product is selected
         *
         * @param product The product that was clicked.
         */
        fun onProductSelected(product: WeatherModule)

        /**
         * Called when a room is selected
         *
         * @param room The room that was clicked.
         */
        fun onRoomSelected(room: WeatherRoom)

        /**
         * Called when the add room cell is selected
         */
        fun onCreateRoom()

        /**
         * Called when the default room cell is selected
         */
        fun onDefaultRoomSelected()
    }

    var listener: AdapterListener? = null
    /**
     * This is a plain property: assigning a new feed does not by itself notify the RecyclerView.
     */
    var items: HomeFeed? = null

    /**
     * One holder type serves every row. init stores the view in the single field matching its
     * class and leaves the other four null, which is why binding uses safe calls.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var sectionHeader: SettingsSectionHeaderView? = null
        var roomView: RoomView? = null
        var defaultRoomView: DefaultRoomView? = null
        var productView: ProductView? = null
        var createRoomView: CreateRoomView? = null

        init {
            when (itemView) {
                is SettingsSectionHeaderView -> sectionHeader = itemView
                is RoomView -> roomView = itemView
                is ProductView -> productView = itemView
                is CreateRoomView -> createRoomView = itemView
                is DefaultRoomView -> defaultRoomView = itemView
            }
        }
    }

    /**
     * With no feed the list is empty, so getItemViewType and binding are not reached in that
     * state.
     */
    override fun getItemCount(): Int = items?.itemCount() ?: 0

    override fun getItemViewType(position: Int): Int {
        return items?.run {
            // The first matching test wins. A position with both a room and a product entry
            // becomes ROOM_VIEW_ROW, and a header id other than 0 beats both. For example, a
            // nonzero header entry at position 0 yields 1, which is HEADER_VIEW_ROW.
            when {
                headerPositions[position] != 0 -> HEADER_VIEW_ROW
                roomPositions[position] != null -> ROOM_VIEW_ROW
                productPositions[position] != null -> PRODUCT_VIEW_ROW
                position == modulesPosition -> CREATE_ROOM_VIEW_ROW
                position == unconfiguredPosition -> DEFAULT_ROOM_VIEW_ROW
                else -> throw IllegalStateException("View type not found at position: $position")
            }
        } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances;
        // any other holder would throw ClassCastException here.
        holder as ItemViewHolder
        items?.let {
            when (holder.itemViewType) {
                HEADER_VIEW_ROW -> holder.sectionHeader?.apply {
                    val stringId = it.headerPositions[position]
                    setText(stringId)
                }
                ROOM_VIEW_ROW -> holder.roomView?.apply {
                    val room = it.roomPositions[position]
                    viewModel = room as WeatherRoom
                }
                PRODUCT_VIEW_ROW -> holder.productView?.apply {
                    val product = it.productPositions[position]
                    setViewModel(product as WeatherModule)
                }
                // These two cells carry no per-position data, so nothing is bound.
                CREATE_ROOM_VIEW_ROW,
                DEFAULT_ROOM_VIEW_ROW -> Unit
                else -> throw IllegalStateException("View type not handled: ${holder.itemViewType}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets a fresh params object that takes the full parent width and a height
        // from its content.
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        return when (viewType) {
            HEADER_VIEW_ROW -> {
                val view = SettingsSectionHeaderView(parent.context, null)
                view.layoutParams = params
                ItemViewHolder(view)
            }
            ROOM_VIEW_ROW -> {
                val view = RoomView(parent.context)
                view.layoutParams = params
                // Each click callback reads listener at the moment it fires, so a listener set or
                // replaced after the holder exists still receives the click.
                view.onRoomSelected = {
                    listener?.onRoomSelected(it)
                }
                ItemViewHolder(view)
            }
            PRODUCT_VIEW_ROW -> {
                val view = ProductView(parent.context, null)
                view.layoutParams = params
                view.setProductListener(object : ProductView.ProductListener {
                    override fun onProductSelected(product: WeatherModule) {
                        listener?.onProductSelected(product)
                    }
                })
                ItemViewHolder(view)
            }
            CREATE_ROOM_VIEW_ROW -> {
                val view = CreateRoomView(parent.context)
                view.layoutParams = params
                view.setOnClickListener {
                    listener?.onCreateRoom()
                }
                ItemViewHolder(view)
            }
            DEFAULT_ROOM_VIEW_ROW -> {
                val view = DefaultRoomView(parent.context)
                view.layoutParams = params
                view.setOnClickListener {
                    listener?.onDefaultRoomSelected()
                }
                ItemViewHolder(view)
            }
            else -> throw IllegalStateException("View type not handled: $viewType")
        }
    }
}
