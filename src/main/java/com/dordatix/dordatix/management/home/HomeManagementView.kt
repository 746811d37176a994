package com.dordatix.dordatix.management.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.R

/**
 * Shows one home's rooms, products and header, and turns adapter and header events into Listener
 * calls that carry the home id.
 */
class HomeManagementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var homeRecyclerView: RecyclerView
    var homeNameView: SettingsHeaderView

    internal val adapter = HomeManagementAdapter()

    var listener: Listener? = null
    /**
     * Create-room, default-room and header-menu events are dropped while this is null, because
     * they need its id.
     */
    var home: WeatherHome? = null

    interface Listener {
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
         *
         * @param homeId The id of the home
         */
        fun onCreateRoom(homeId: String)

        /**
         * Called when the rename item of the home name header is selected
         *
         * @param homeId The id of the home to be renamed
         */
        fun onRenameHome(homeId: String)

        /**
         * Called when the default room cell is selected
         *
         * @param homeId The id of the home of the default room
         */
        fun onDefaultRoomSelected(homeId: String)

        /**
         * Called when the Location of the home header is selected
         *
         * @param homeId The id of the home to be edited
         */
        fun onHomeLocationSelected(homeId: String)

        /**
         * Called when the Time zone of the home header is selected
         *
         * @param homeId The id of the home to be edited
         */
        fun onHomeTimezoneSelected(homeId: String)
    }

    init {

        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_home_management, this)
        orientation = VERTICAL

        homeRecyclerView = findViewById(R.id.home_recycler_view)
        homeNameView = findViewById(R.id.home_name_view)

        adapter.listener = object : HomeManagementAdapter.AdapterListener {
            override fun onProductSelected(product: WeatherModule) {
                listener?.onProductSelected(product)
            }

            override fun onRoomSelected(room: WeatherRoom) {
                listener?.onRoomSelected(room)
            }

            // The adapter cells don't know the home. The id is read from `home` at click time, so
            // a later change to `home` is picked up.
            override fun onCreateRoom() {
                home?.let { home ->
                    listener?.onCreateRoom(home.id())
                }
            }

            override fun onDefaultRoomSelected() {
                home?.let { home ->
                    listener?.onDefaultRoomSelected(home.id())
                }
            }
        }

        homeRecyclerView.adapter = adapter
        homeRecyclerView.layoutManager = LinearLayoutManager(context, VERTICAL, false)
        homeRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                VERTICAL
            )
        )
        // HeaderMenuListener reads `home` and `listener` from this view on every menu pick, not
        // once here.
        homeNameView.setListener(HeaderMenuListener(this))
    }
}
