/*
 * Maps adapter positions onto MenuModel's per-position maps, then builds and binds one custom view
 * per row. getItemViewType tests the position in a fixed priority: header, footer, then the
 * divider, entry, marketing, station and section maps. onCreateViewHolder wires each view's clicks
 * to this adapter's listener. onBindViewHolder fills a view by its class from the same maps and
 * currentStation. feed, currentStation and listener are plain properties, so changing them does
 * not refresh the list; the caller must notify the adapter.
 */
package com.dordatix.dordatix.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.marketingmessaging.MarketingMessage
import com.dordatix.android.marketingmessaging.MessageView
import home.menu.MenuEntry
import home.menu.MenuModel

/**
 * The drawer menu's rows, read from the feed by adapter position as MenuModel stores them: row 0
 * is the header (the current station), then the entries, dividers, marketing messages, stations
 * and section headers at the positions the model put them, and in the single-list mode a footer
 * as the last row.
 */
class MenuAdapter : RecyclerView.Adapter<MenuAdapter.RowHolder>() {

    /**
     * Both the item count and the row types come from this model.
     */
    var feed: MenuModel = MenuModel()

    /**
     * The header shows this station, and the station row with the same id() is marked selected.
     */
    var currentStation: WeatherStation? = null

    /**
     * The click handlers read this property when a click happens, so it can be set after the views
     * exist. While it is null, clicks do nothing.
     */
    var listener: Listener? = null

    interface Listener {
        fun onEntryClick(menuEntry: MenuEntry)
        fun onHeaderClick()
        fun onFooterClick()
        fun onMarketingMessageClick(marketingMessage: MarketingMessage)
        fun onStationSelected(station: WeatherStation)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = feed.count

    /**
     * Order matters here. Position 0 is always the header, and in single-list mode the last row is
     * the footer, before any map is checked. For example, with count 10 in single-list mode, row 9
     * is the footer. A position no map holds falls back to a divider.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        feed.mode == MenuModel.MODE_SINGLE_LIST && position == itemCount - 1 -> TYPE_FOOTER
        // Dividers are checked first among the maps, so a divider flag wins over an entry stored
        // at the same position.
        feed.dividers.get(position) -> TYPE_DIVIDER
        feed.menuEntries.get(position) != null -> TYPE_ENTRY
        feed.marketingMessages.get(position) != null -> TYPE_MARKETING
        feed.stations.get(position) != null -> TYPE_STATION
        feed.pairs.get(position) != null -> TYPE_SECTION
        else -> TYPE_DIVIDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_HEADER -> MenuHeaderView(context).apply {
                listener = object : MenuHeaderView.OnHeaderClickListener {
                    override fun onHeaderClick() {
                        // as the app's header click router: the listener first, then the selector flips
                        this@MenuAdapter.listener?.onHeaderClick()
                        toggleDrawer()
                    }
                }
            }
            TYPE_FOOTER -> MenuFooterView(context).apply {
                listener = object : MenuFooterView.OnFooterClickListener {
                    override fun onFooterClick() {
                        this@MenuAdapter.listener?.onFooterClick()
                    }
                }
            }
            TYPE_ENTRY -> MenuEntryView(context).apply {
                listener = object : MenuEntryView.OnEntryClickListener {
                    override fun onEntryClick(menuEntry: MenuEntry) {
                        this@MenuAdapter.listener?.onEntryClick(menuEntry)
                    }
                }
            }
            TYPE_MARKETING -> MessageView(context).apply {
                // Marketing messages use setListener with a lambda; the other views take a
                // listener object.
                setListener { message -> this@MenuAdapter.listener?.onMarketingMessageClick(message) }
            }
            TYPE_STATION -> StationItemView(context).apply {
                listener = object : StationItemView.StationItemViewListener {
                    override fun onStationSelected(station: WeatherStation) {
                        this@MenuAdapter.listener?.onStationSelected(station)
                    }
                }
            }
            // Section headers get no click wiring; only their view model is bound.
            TYPE_SECTION -> SectionHeaderView(context)
            else -> MenuDividerView(context)
        }
        // Views created in code may carry no params. Those rows get full width and wrap-content
        // height, while params a view already has are kept.
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Binding goes by the view's class, not the view type. Footers and dividers match no
        // branch and are not rebound. A message view is left as it was when the map has no message
        // at that position.
        when (val view = holder.itemView) {
            is MenuHeaderView -> view.viewModel = currentStation
            is MenuEntryView -> view.viewModel = feed.menuEntries.get(position)
            is MessageView -> feed.marketingMessages.get(position)?.let { view.setViewModel(it) }
            is StationItemView -> feed.stations.get(position).let { station ->
                view.viewModel = station
                // A station row is selected when its id() equals the current station's id(); a
                // null station is never selected.
                view.setStationSelected(station != null && station.id() == currentStation?.id())
            }
            is SectionHeaderView -> view.viewModel = feed.pairs.get(position)
        }
    }

    /**
     * The type numbers only need to be distinct from each other; they are private to this adapter.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ENTRY = 1
        private const val TYPE_DIVIDER = 2
        private const val TYPE_MARKETING = 3
        private const val TYPE_STATION = 4
        private const val TYPE_SECTION = 5
        private const val TYPE_FOOTER = 6
    }
}
