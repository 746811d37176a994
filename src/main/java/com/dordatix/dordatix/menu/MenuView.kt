/*
 * Hosts the side menu, a vertical layout holding a RecyclerView backed by MenuAdapter, and
 * forwards entry, footer, marketing-message and station events to a MenuListener. Menu content
 * arrives from the injected interactor through the WeatherStationListener callbacks.
 * onModuleUpdate replaces the whole feed, while onStationUpdate refreshes only the first row.
 * Header taps go to the interactor instead of the listener, which calls onShow or onHide depending
 * on the feed's mode. The interactor is lateinit and is set by injection in init.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.marketingmessaging.MarketingMessage
import com.dordatix.dordatix.R
import tracking.measure.MeasureAnalytics as Tracker
import analytics.AnalyticsEvent
import home.menu.MenuEntry
import home.menu.MenuInjector
import home.menu.MenuListener as MenuInteractor
import home.menu.MenuLayout
import home.menu.MenuModel
import home.menu.WeatherStationListener

class MenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MenuLayout(context, attrs, defStyleAttr), WeatherStationListener {

    private val adapter = MenuAdapter()

    val menuRecycler: RecyclerView

    /**
     * Reads and writes go straight to the adapter, and each write also calls notifyDataSetChanged
     * so the whole list redraws.
     */
    private var feed: MenuModel
        get() = adapter.feed
        set(value) {
            with(adapter) {
                feed = value
                notifyDataSetChanged()
            }
        }

    lateinit var interactor: MenuInteractor

    var listener: MenuListener? = null

    init {
        if (!injected) {
            injected = true
            (generatedComponent() as MenuInjector).injectMenu(this)
        }
        // The layout must be inflated before findViewById can locate menu_view_recycler.
        LayoutInflater.from(context).inflate(R.layout.view_menu, this)
        menuRecycler = findViewById(R.id.menu_view_recycler)
        orientation = VERTICAL
        menuRecycler.adapter = adapter
        menuRecycler.layoutManager = LinearLayoutManager(context)
        adapter.listener = object : MenuAdapter.Listener {
            override fun onEntryClick(menuEntry: MenuEntry) {
                listener?.onEntryClick(menuEntry)
            }

            override fun onHeaderClick() {
                // Only mode 2 logs a VIEW event with item_name stations, action_name open and from
                // menu, and then calls onShow. Every other mode calls onHide without tracking
                // anything.
                when (feed.mode) {
                    2 -> {
                        val event = AnalyticsEvent("VIEW", 1)
                        event.bundle.putString("item_name", "stations")
                        event.bundle.putString("action_name", "open")
                        event.bundle.putString("from", "menu")
                        // Make sure the tracker singleton exists before reporting
                        if (Tracker.instance == null) {
                            Tracker.instance = Tracker()
                        }
                        event.bundle.putString("demo", false.toString())
                        EventTracker.track(event)
                        interactor.onShow()
                    }
                    else -> interactor.onHide()
                }
            }

            override fun onFooterClick() {
                listener?.onFooterClick()
            }

            override fun onMarketingMessageClick(marketingMessage: MarketingMessage) {
                listener?.onMarketingMessageClick(marketingMessage)
            }

            override fun onStationSelected(station: WeatherStation) {
                listener?.onStationSelected(station)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interactor.removeStationListener(this)
        interactor.onHide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.addStationListener(this)
    }

    /**
     * Replaces the feed through the property setter, which redraws the whole list.
     */
    override fun onModuleUpdate(feed: MenuModel) {
        this.feed = feed
    }

    /**
     * Stores the station on the adapter and redraws only position 0, leaving the other rows
     * untouched.
     */
    override fun onStationUpdate(currentStationItem: WeatherStation) {
        adapter.run {
            currentStation = currentStationItem
            notifyItemChanged(0)
        }
    }

    interface MenuListener {
        fun onEntryClick(menuEntry: MenuEntry)
        fun onStationSelected(station: WeatherStation)
        fun onFooterClick()
        fun onMarketingMessageClick(marketingMessage: MarketingMessage)
    }
}
